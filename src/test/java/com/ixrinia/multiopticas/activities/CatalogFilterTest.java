/*
 * Drives the catalogue filter round trip: MainActivity, opened as if from the splash, starts
 * FilterActivity for a result, and the test builds that screen from the captured intent, clicks
 * its controls, and passes the filter's result code and intent back to MainActivity through
 * receiveResult. The catalogue grid's frame names and the filter label are then read to check
 * which frames remain and how the choice is described.
 */
package com.ixrinia.multiopticas.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CatalogFilterTest {

	private MainActivity_ main;
	private Intent filterIntent;

	@Before
	public void openMainScreen() throws Exception {
		TestSupport.loadCatalog();
		// The splash extra is passed so that setup reaches the path that starts the filter screen
		// for a result; that intent is kept both to build FilterActivity and to match the returned
		// result.
		main = Robolectric.buildActivity(MainActivity_.class, new Intent().putExtra(MainActivity.kComeFromSplash, true)).setup().get();
		filterIntent = shadowOf(main).getNextStartedActivityForResult().intent;
	}

	private FilterActivity_ filterScreen() {
		return Robolectric.buildActivity(FilterActivity_.class, filterIntent).setup().get();
	}

	private void returnToMain(Activity filter) {
		ShadowActivity result = shadowOf(filter);
		// receiveResult is given the same intent MainActivity started, so the result reaches the
		// request it answers.
		shadowOf(main).receiveResult(filterIntent, result.getResultCode(), result.getResultIntent());
	}

	private String gridNames() {
		GridView grid = (GridView) main.findViewById(R.id.catalogGrid);
		StringBuilder names = new StringBuilder();
		// Each name is followed by ';', so an empty grid gives an empty string and a single frame
		// gives, for example, "Gatuna;".
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(((FrameDTO) grid.getAdapter().getItem(i)).getName()).append(';');
		}
		return names.toString();
	}

	private String label() {
		return ((TextView) main.findViewById(R.id.filterTextView)).getText().toString();
	}

	@Test
	public void chosenGenderAndSunFilterTheCatalogueAndNameTheLabel() {
		assertEquals("Todas las monturas", label());
		FilterActivity_ filter = filterScreen();
		filter.findViewById(R.id.btnChooseGender).performClick();
		// Item 1 of the gender dialog is the choice the label later shows as "Mujer"; together
		// with the sun button it leaves only Gatuna.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		filter.findViewById(R.id.btnSun).performClick();
		filter.findViewById(R.id.acceptButton).performClick();
		returnToMain(filter);

		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertEquals("Gatuna;", gridNames());
		assertEquals("Mujer, Sol", label());

		((GridView) main.findViewById(R.id.catalogGrid)).performItemClick(null, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity_.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives the chosen frame's id in the frame_id extra; here Gatuna has
		// id 4.
		assertEquals(4, detail.getIntExtra("frame_id", -1));
	}

	@Test
	public void cancelClearsTheSavedFilterAndBackKeepsIt() {
		FilterActivity_ filter = filterScreen();
		filter.findViewById(R.id.btnChooseColor).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		filter.findViewById(R.id.acceptButton).performClick();
		returnToMain(filter);
		// Item 1 of the colour dialog leaves two frames, and when the filter screen is reopened,
		// the button shows "Azul", so the choice is kept between visits.
		assertEquals("Aviador;Junior;", gridNames());

		filter = filterScreen();
		assertEquals("Azul", ((TextView) filter.findViewById(R.id.btnChooseColor)).getText().toString());
		// Back returns RESULT_CANCELED but leaves the saved filter in place, so the grid still
		// shows the same two frames.
		filter.onBackPressed();
		returnToMain(filter);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
		assertEquals("Aviador;Junior;", gridNames());

		filter = filterScreen();
		// The cancel button, unlike back, clears the saved filter: all five frames come back and
		// the label resets to its default text.
		filter.findViewById(R.id.cancelButton).performClick();
		returnToMain(filter);
		assertEquals("Aviador;Redonda;Junior;Gatuna;Clásica;", gridNames());
		assertEquals("Todas las monturas", label());
	}
}
