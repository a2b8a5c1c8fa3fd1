/*
 * Follows one frame from its detail screen into the favourites: DetailActivity reads frame_id,
 * looks the frame up in the loaded catalogue, and fills the title, description and a pager of
 * variants; its buttons start zoom, try-on and share activities, and the favourite button asks for
 * confirmation before MOLogic records the frame. MainActivity's favourites and recent grids then
 * read that shared MOLogic state, and edit mode removes the favourite again. The second test
 * checks that the detail screen does nothing for an id missing from the catalogue.
 */
package com.ixrinia.multiopticas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailFavoritesTest {

	@Test
	public void openFrameZoomShareAddToFavouritesAndSeeItInBothLists() throws Exception {
		TestSupport.loadCatalog();
		DetailActivity_ detail = Robolectric.buildActivity(DetailActivity_.class, new Intent().putExtra("frame_id", 1)).setup().get();
		assertEquals("Aviador", detail.getSupportActionBar().getTitle());
		assertEquals("VERANO - Hombre - Adulto - Aviador negro - Metal - 52 mm", ((TextView) detail.findViewById(R.id.detailTextView)).getText().toString());
		ViewPager pager = (ViewPager) detail.findViewById(R.id.variants_pager);
		// Frame 1 has two variants, one pager page each.
		assertEquals(2, pager.getAdapter().getCount());

		pager.getChildAt(0).performClick();
		Intent zoom = shadowOf(detail).getNextStartedActivity();
		assertEquals(VariantZoomActivity_.class.getName(), zoom.getComponent().getClassName());
		// The zoom screen gets an image URL for the first variant, whose id v11 appears as the img
		// query value.
		assertTrue(zoom.getStringExtra("variant_url").endsWith("img=v11.png"));
		VariantZoomActivity_ zoomed = Robolectric.buildActivity(VariantZoomActivity_.class, zoom).setup().get();
		// The zoomed image arrives after background work, so the test polls until the ImageView
		// has a drawable.
		TestSupport.waitUntil(() -> ((ImageView) zoomed.findViewById(R.id.zoomImageView)).getDrawable() != null);

		detail.findViewById(R.id.tryOnButton).performClick();
		// Try-on passes the variant id v11, the same variant the pager shows first.
		assertEquals("v11", shadowOf(detail).getNextStartedActivity().getStringExtra("variant_id"));

		detail.findViewById(R.id.share_btn).performClick();
		// Share starts a chooser, so the intent carrying the text sits inside EXTRA_INTENT; the
		// text is the description followed by an http link.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("VERANO - Hombre - Adulto - Aviador negro - Metal - 52 mm http://"));

		View favourite = detail.findViewById(R.id.addToFavouritesButton);
		assertFalse(favourite.isSelected());
		favourite.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets any work the positive button queued finish before MOLogic is asked about
		// frame 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MOLogic.getInstance().isFavorite(1));

		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// Navigation item 4 opens the favourites section, whose grid reads MOLogic's favourites
		// when it is shown.
		main.onNavigationItemSelected(4, 4);
		GridView favorites = (GridView) main.findViewById(R.id.favoritesGrid);
		assertEquals(1, favorites.getAdapter().getCount());
		assertEquals("Aviador", ((FrameDTO) favorites.getAdapter().getItem(0)).getName());
		assertEquals(View.GONE, main.findViewById(R.id.noFavoritesLayout).getVisibility());
		// The recent grid also lists Aviador, because opening its detail screen recorded a visit.
		assertEquals("Aviador", ((FrameDTO) ((GridView) main.findViewById(R.id.recentGrid)).getAdapter().getItem(0)).getName());

		favorites.performItemClick(null, 0, 0);
		Intent again = shadowOf(main).getNextStartedActivity();
		// Opening from favourites marks the intent with fromFavorites as well as the frame id.
		assertTrue(again.getBooleanExtra("fromFavorites", false));
		assertEquals(1, again.getIntExtra("frame_id", -1));

		shadowOf(Looper.getMainLooper()).idle();
		// switch_item puts the favourites grid into edit mode; the cell is built straight from the
		// adapter so its remove view can be clicked, and removal updates MOLogic, the adapter and
		// the empty-state layout together.
		TestSupport.clickMenuItem(main, R.id.switch_item);
		favorites.getAdapter().getView(0, null, favorites).findViewById(R.id.remove).performClick();
		assertEquals(0, favorites.getAdapter().getCount());
		assertFalse(MOLogic.getInstance().isFavorite(1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.noFavoritesLayout).getVisibility());
	}

	@Test
	public void buttonsOfAFrameThatIsNotInTheCatalogueDoNothing() throws Exception {
		TestSupport.loadCatalog();
		// Id 999 is not in the loaded catalogue, so the screen has no frame and every button must
		// return without starting an activity, opening a dialog or adding a favourite.
		DetailActivity_ detail = Robolectric.buildActivity(DetailActivity_.class, new Intent().putExtra("frame_id", 999)).setup().get();
		detail.findViewById(R.id.tryOnButton).performClick();
		detail.findViewById(R.id.share_btn).performClick();
		detail.findViewById(R.id.addToFavouritesButton).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(MOLogic.getInstance().getFavorites().isEmpty());
	}
}
