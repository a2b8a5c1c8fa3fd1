/*
 * Checks the news section of MainActivity: a promotions pager with one indicator dot per page, a
 * grid of new frames that follows the saved gender filter, and a blog web view; it also opens the
 * promotion and latest-news detail screens. The grid is rebuilt each time the section is selected,
 * which is how a change made straight to FilterPreferences takes effect.
 */
package com.ixrinia.multiopticas.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.activities.LatestDetailActivity_;
import com.ixrinia.multiopticas.activities.MainActivity_;
import com.ixrinia.multiopticas.activities.PromoDetailActivity_;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private static String names(GridView grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(((FrameDTO) grid.getAdapter().getItem(i)).getName()).append(';');
		}
		return names.toString();
	}

	@Test
	public void promotionsPagerOpensTheDetailAndNewsGridHoldsTheNewFrames() throws Exception {
		TestSupport.loadCatalog();
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		main.onNavigationItemSelected(1, 1);

		ViewPager pager = (ViewPager) main.findViewById(R.id.newsTabPager);
		assertEquals(2, pager.getAdapter().getCount());
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.indicatorDemoLayout);
		// There is one dot per promotion page, and only the dot for the page being shown is
		// selected.
		assertEquals(2, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isSelected());
		assertFalse(dots.getChildAt(1).isSelected());

		// Pager pages appear only after queued main-thread work runs, so the test waits for a
		// child before clicking its first view.
		TestSupport.waitUntil(() -> pager.getChildCount() > 0);
		((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
		Intent promo = shadowOf(main).getNextStartedActivity();
		PromoDetailActivity_ detail = Robolectric.buildActivity(PromoDetailActivity_.class, promo).setup().get();
		String description = MOApplication.getInstance().getCatalogData().getPromos().get(0).getPromoDescription();
		// The promotion detail shows the first promotion's description from the loaded catalogue.
		assertEquals(description, ((TextView) detail.findViewById(R.id.detailTextView)).getText().toString());

		GridView news = (GridView) main.findViewById(R.id.newsGrid);
		assertEquals("Aviador;Junior;Gatuna;", names(news));
		// Writing gender M straight into the filter preferences and reselecting the section
		// narrows the news grid to Gatuna, so the grid reads the saved gender whenever the section
		// opens.
		new FilterPreferences_(main).genderId().put("M");
		main.onNavigationItemSelected(1, 1);
		assertEquals("Gatuna;", names(news));

		assertEquals("http://www.news.example/", shadowOf((WebView) main.findViewById(R.id.blogWebview)).getLastLoadedUrl());
		// The latest-news detail is built without intent extras, so the text it shows comes from
		// data already loaded rather than from the intent.
		LatestDetailActivity_ latest = Robolectric.buildActivity(LatestDetailActivity_.class).setup().get();
		assertEquals("DTO Text", ((TextView) latest.findViewById(R.id.detailTextView)).getText().toString());
	}
}
