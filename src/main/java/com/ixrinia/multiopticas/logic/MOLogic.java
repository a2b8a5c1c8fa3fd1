/*
 * Every call reads live state: the filter methods build fresh FilterPreferences_ so they see the
 * latest saved choices, look-ups scan MOApplication's current catalogue, favourites and recent
 * frames are comma-joined frame ids in the "MOLogic" preferences file, and photos are files in the
 * app's photos folder. Nothing is cached here, so a catalogue passed to setData is seen at once;
 * the catalogue must be set before any catalogue method runs.
 */
package com.ixrinia.multiopticas.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.logic.base.BaseMOLogic;
import com.ixrinia.multiopticas.logics.FilterLogics;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.AgeDTO;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.GenderDTO;
import com.ixrinia.multiopticas.model.dto.MaterialDTO;
import com.ixrinia.multiopticas.model.dto.MirrorPhotoDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;
import com.ixrinia.multiopticas.parser.ShopInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's logic over the catalogue in MOApplication: filtering, look-ups, favourites and
 * recently seen frames (kept by frame id in the app's private preferences), the mirror photos and
 * the shops.
 */
public class MOLogic extends BaseMOLogic {

	private static final String LISTS_FILE = "MOLogic";
	private static final String KEY_FAVORITES = "favorites";
	private static final String KEY_RECENT = "recent";
	private static final String PHOTO_FOLDER = "photos";
	private static final String THUMB_SUFFIX = "_thumb.jpg";

	private static MOLogic instance = new MOLogic();

	public static MOLogic getInstance() {
		return instance;
	}

	public List<FrameDTO> getFilteredFrames() {
		FilterPreferences_ preferences = new FilterPreferences_(MOApplication.getInstance());
		return FilterLogics.filterFramesForFilters(allFrames(), preferences.genderId().get(), preferences.ageId().get(),
				preferences.colorId().get(), preferences.materialId().get(), preferences.sun().get(), preferences.fit().get());
	}

	public List<FrameDTO> getFilteredNewFrames() {
		FilterPreferences_ preferences = new FilterPreferences_(MOApplication.getInstance());
		return FilterLogics.filterNewFramesForFilters(allFrames(), preferences.genderId().get(), preferences.ageId().get(),
				preferences.colorId().get(), preferences.materialId().get(), preferences.sun().get(), preferences.fit().get());
	}

	private List<FrameDTO> allFrames() {
		return MOApplication.getInstance().getCatalogData().getFrames();
	}

	/**
	 * Returns null when no gender has the id, which getFilterLabel uses to leave it out; the age
	 * and material look-ups behave the same way.
	 */
	public String getGenderNameFor(String genderId) {
		for (GenderDTO gender : MOApplication.getInstance().getCatalogData().getGenders()) {
			if (gender.getGenderId().equals(genderId)) {
				return gender.getName();
			}
		}
		return null;
	}

	public String getAgeLabelName(String ageId) {
		for (AgeDTO age : MOApplication.getInstance().getCatalogData().getAges()) {
			if (age.getAgeId().equals(ageId)) {
				return age.getName();
			}
		}
		return null;
	}

	public String getMaterialNameFor(String materialId) {
		for (MaterialDTO material : MOApplication.getInstance().getCatalogData().getMaterials()) {
			if (material.getMaterialId().equals(materialId)) {
				return material.getName();
			}
		}
		return null;
	}

	/**
	 * @return the catalogue frame with this id, or null
	 */
	public FrameDTO findFrameById(Integer frameId) {
		// A linear scan over the catalogue; a null id matches no frame.
		for (FrameDTO frame : allFrames()) {
			if (frame.getFrameId().equals(frameId)) {
				return frame;
			}
		}
		return null;
	}

	/**
	 * @return the catalogue variant with this id, or null
	 */
	public VariantDTO findVariantById(String variantId) {
		for (FrameDTO frame : allFrames()) {
			for (VariantDTO variant : frame.getVariants()) {
				// The search stops at the first match across all frames, so a variant id found in
				// two frames returns the earlier frame's variant.
				if (variant.getVariantId().equals(variantId)) {
					return variant;
				}
			}
		}
		return null;
	}

	/**
	 * @return the URL of the variant's front picture, the one laid over a mirror photo
	 */
	public String getVariantFrontImage(String variantId) {
		VariantDTO variant = findVariantById(variantId);
		return variant == null ? null : variant.getImageURLFront();
	}

	public void addFavorite(FrameDTO frame) {
		addFirst(KEY_FAVORITES, frame);
	}

	public void removeFavorite(FrameDTO frame) {
		List<String> ids = readIds(KEY_FAVORITES);
		// Ids are kept as text, so the frame id is converted the same way addFirst stores it; an
		// id not in the list leaves it unchanged.
		ids.remove(String.valueOf(frame.getFrameId()));
		writeIds(KEY_FAVORITES, ids);
	}

	public boolean isFavorite(Integer frameId) {
		return readIds(KEY_FAVORITES).contains(String.valueOf(frameId));
	}

	/**
	 * @return the favourite frames, the last added first
	 */
	public List<FrameDTO> getFavorites() {
		return resolve(KEY_FAVORITES);
	}

	/**
	 * Records a frame as just seen; a null frame is ignored.
	 */
	public void addVisited(FrameDTO frame) {
		if (frame != null) {
			addFirst(KEY_RECENT, frame);
		}
	}

	/**
	 * @return the frames seen, the last seen first
	 */
	public List<FrameDTO> getRecent() {
		return resolve(KEY_RECENT);
	}

	/**
	 * Removing before inserting keeps each id once and moves a re-added frame to the front:
	 * "3,5,7" plus frame 5 becomes "5,3,7".
	 */
	private void addFirst(String key, FrameDTO frame) {
		List<String> ids = readIds(key);
		String id = String.valueOf(frame.getFrameId());
		ids.remove(id);
		ids.add(0, id);
		writeIds(key, ids);
	}

	/** Frames of the current catalogue with the stored ids, in stored order. */
	private List<FrameDTO> resolve(String key) {
		List<FrameDTO> frames = new ArrayList<FrameDTO>();
		for (String id : readIds(key)) {
			FrameDTO frame = findFrameById(Integer.valueOf(id));
			// Ids of frames missing from the current catalogue are skipped but stay stored, so
			// they come back if a later catalogue has those frames again.
			if (frame != null) {
				frames.add(frame);
			}
		}
		return frames;
	}

	private SharedPreferences lists() {
		return MOApplication.getInstance().getSharedPreferences(LISTS_FILE, Context.MODE_PRIVATE);
	}

	private List<String> readIds(String key) {
		// An absent key reads as empty text.
		String stored = lists().getString(key, "");
		List<String> ids = new ArrayList<String>();
		// Splitting empty text would give one empty id, hence the length check.
		if (stored.length() > 0) {
			// Copied into an ArrayList because the Arrays.asList view is fixed-size, while
			// addFirst and removeFavorite insert into and remove from the result.
			ids.addAll(Arrays.asList(stored.split(",")));
		}
		return ids;
	}

	private void writeIds(String key, List<String> ids) {
		StringBuilder stored = new StringBuilder();
		for (String id : ids) {
			// Comma-joined with no trailing comma: ids 5, 3 and 7 are stored as "5,3,7".
			stored.append(stored.length() == 0 ? "" : ",").append(id);
		}
		// commit writes synchronously, so a following read sees the new list.
		lists().edit().putString(key, stored.toString()).commit();
	}

	/**
	 * The folder of the mirror photos, created when missing.
	 */
	public File getPhotoFolder() {
		File folder = new File(MOApplication.getInstance().getFilesDir(), PHOTO_FOLDER);
		// Runs on every request; when the folder already exists mkdirs returns false, which is
		// ignored.
		folder.mkdirs();
		return folder;
	}

	/**
	 * @return one entry per photo in the photo folder, newest first, with its thumbnail's path
	 */
	public List<MirrorPhotoDTO> getMirrorPhotos() {
		List<MirrorPhotoDTO> photos = new ArrayList<MirrorPhotoDTO>();
		File[] files = getPhotoFolder().listFiles();
		// Files sort by path; CameraActivity's time-stamp prefix makes that order chronological
		// while stamps have the same number of digits, so the reverse loop yields the newest
		// first.
		Arrays.sort(files);
		for (int i = files.length - 1; i >= 0; i--) {
			String path = files[i].getAbsolutePath();
			// Thumbnails share the folder and are excluded; "123_V1.jpg" is paired with
			// "123_V1_thumb.jpg", which need not exist.
			if (path.endsWith(".jpg") && !path.endsWith(THUMB_SUFFIX)) {
				photos.add(new MirrorPhotoDTO(path, path.replace(".jpg", THUMB_SUFFIX)));
			}
		}
		return photos;
	}

	/**
	 * Deletes the photo and its thumbnail.
	 */
	public void remove(MirrorPhotoDTO photo) {
		// Each delete's result is ignored, so a missing thumbnail does not stop the call.
		new File(photo.getFullPath()).delete();
		new File(photo.getThumbPath()).delete();
	}

	/**
	 * @return the shops inside the bounds
	 */
	public List<ShopInfo> getStoresFor(LatLngBounds bounds) {
		List<ShopInfo> shops = new ArrayList<ShopInfo>();
		for (ShopInfo shop : MOApplication.getInstance().getStores()) {
			// Tests every shop of MOApplication's cached list against the bounds.
			if (bounds.contains(new LatLng(shop.getLatitude(), shop.getLongitude()))) {
				shops.add(shop);
			}
		}
		return shops;
	}
}
