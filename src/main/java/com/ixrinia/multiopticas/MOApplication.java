/*
 * Holds app-wide state reached through getInstance: onCreate registers the instance and the update
 * URL property, setData stores the backend catalogue after linking its variants, getStores parses
 * the shop XML on first use and caches it, and getFilterLabel turns the saved filter ids into
 * catalogue names. getInstance returns null until onCreate has run, and getFilterLabel reads the
 * catalogue, so setData must have been called before it.
 */
package com.ixrinia.multiopticas;

import android.app.Application;

import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.ColorDTO;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.FrameTypeDTO;
import com.ixrinia.multiopticas.model.dto.UpdateDBResponseDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;
import com.ixrinia.multiopticas.parser.ShopDocumentHandler;
import com.ixrinia.multiopticas.parser.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Keeps what the screens share: the catalogue the backend sent, the shops and the filter label.
 */
public class MOApplication extends Application {

	/**
	 * Set in onCreate; the static lets code without a Context, such as MOLogic, reach the
	 * catalogue and resources.
	 */
	private static MOApplication instance;

	private UpdateDBResponseDTO catalogData;
	private List<ShopInfo> stores;

	public static MOApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// BaseMOLogic resolves ${kUpdateDBURL} from this system property.
		System.setProperty("kUpdateDBURL", getString(R.string.update_db_url));
	}

	/**
	 * Stores the catalogue, linking every variant to its frame for the detail texts.
	 */
	public void setData(UpdateDBResponseDTO data) {
		// The new catalogue becomes visible through getCatalogData only after every variant has
		// its frame.
		for (FrameDTO frame : data.getFrames()) {
			for (VariantDTO variant : frame.getVariants()) {
				variant.setFrame(frame);
			}
		}
		catalogData = data;
	}

	public UpdateDBResponseDTO getCatalogData() {
		return catalogData;
	}

	/**
	 * The shops of res/raw/opticas.xml, read once; a shop's id is its index.
	 */
	public List<ShopInfo> getStores() {
		if (stores == null) {
			List<ShopInfo> shops = new ArrayList<ShopInfo>();
			// On a read or parse failure stores stays null, so the next call parses again and
			// throws again if it fails again.
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.newSAXParser().parse(getResources().openRawResource(R.raw.opticas), new ShopDocumentHandler(shops));
			} catch (Exception e) {
				throw new IllegalStateException("The shop list can't be read", e);
			}
			stores = shops;
		}
		return stores;
	}

	/**
	 * @return the catalogue names of the saved filter choices, or the "all" text with none
	 */
	public String getFilterLabel() {
		FilterPreferences_ preferences = new FilterPreferences_(this);
		List<String> names = new ArrayList<String>();
		MOLogic logic = MOLogic.getInstance();
		// Each look-up returns null for an id with no catalogue entry, which drops that filter
		// from the label.
		for (String name : new String[] { logic.getGenderNameFor(preferences.genderId().get()),
				logic.getAgeLabelName(preferences.ageId().get()), logic.getMaterialNameFor(preferences.materialId().get()) }) {
			if (name != null) {
				names.add(name);
			}
		}
		for (ColorDTO color : catalogData.getColors()) {
			if (color.getColorId().equals(preferences.colorId().get())) {
				names.add(color.getName());
			}
		}
		for (FrameTypeDTO type : catalogData.getFrameTypes()) {
			// The sun flag selects the frame type with id "SOL" and the fit flag the one with id
			// "RX"; their names follow catalogue order.
			if ((preferences.sun().get() && type.getFrameTypeId().equals("SOL"))
					|| (preferences.fit().get() && type.getFrameTypeId().equals("RX"))) {
				names.add(type.getName());
			}
		}
		if (names.isEmpty()) {
			return getString(R.string.activity_filter_all);
		}
		// Joins with a comma and a space: names "A" and "B" give "A, B"; the order is gender, age,
		// material, colour, then frame types.
		StringBuilder label = new StringBuilder();
		for (String name : names) {
			label.append(label.length() == 0 ? "" : ", ").append(name);
		}
		return label.toString();
	}
}
