/*
 * Shows a three-tab screen: a pager of promo images with one dot indicator per promo, a grid of
 * new frames that opens a detail screen on tap, and a web view with back, forward and refresh
 * buttons. initView builds the tabs, fills the pager and grid from the application's catalog data,
 * loads the web view, and then asks for an options menu. The selected tab id, held in currentTab,
 * decides in onCreateOptionsMenu whether the filter menu is shown. updateMenu swaps the filter
 * icon depending on whether any filter preference is set. updateData reloads the grid with the
 * filtered frames from MOLogic.
 */
package com.ixrinia.multiopticas.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.activities.DetailActivity_;
import com.ixrinia.multiopticas.activities.FilterActivity_;
import com.ixrinia.multiopticas.adapters.CatalogImageAdapter;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.PromoDTO;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_news_layout)
public class NewsFragment extends BaseSherlockFragment implements ViewPager.OnPageChangeListener {
	private static final String CAMPAIGNS_TAB = "campaignsTab";
	private static final String NEWS_TAB = "newsTab";
	private static final String BLOG_TAB = "blogTab";
	/**
	 * Starts empty, and the tab listener is attached only after setCurrentTab(0), so no menu is
	 * inflated until the user switches tabs for the first time.
	 */
	private String currentTab = "";

	/**
	 * Cached from the last onCreateOptionsMenu call; while it is null, updateMenu and removeFilter
	 * do nothing.
	 */
	Menu menu;
	
	@ViewById
	TextView filterTextView;

	@Pref
	FilterPreferences_ filterPreferences;

	@ViewById
	TabHost tabhost;
	@ViewById
	GridView newsGrid;
	@ViewById
	WebView blogWebview;
	@ViewById
	LinearLayout indicatorDemoLayout;
	@ViewById
    ViewPager newsTabPager;

	private List<FrameDTO> newFrameList = new ArrayList<FrameDTO>();
    public List<PromoDTO> promosList;

	CatalogImageAdapter newsAdapter;

    /**
     * Holds one indicator per promo, so index i matches pager page i; onPageSelected walks this
     * list.
     */
    public ArrayList<ImageView> indicatorBtnArray = new ArrayList<ImageView>();


	@AfterViews
	void initView() {

		initTabs();
		populateNews();

		blogWebview.getSettings().setJavaScriptEnabled(true);
		blogWebview.setWebViewClient(new WebViewClient());

		blogWebview.loadUrl("http://www.news.example/");

		setHasOptionsMenu(true);
		updateMenu();
	}

	private void populateNews() {

        // Replaced on every call; TabsAdapter reads this field directly, so its count and pages
        // follow the latest list.
        promosList = MOApplication.getInstance().getCatalogData().getPromos();

        Log.d("multiopticas", "Promo encontradas: " + promosList.size());

        // Clears the list so that indicator indices start at 0 again and stay aligned with the
        // pager pages.
        indicatorBtnArray.clear();
        for(int i=0; i < promosList.size(); i++) {

            ImageView currentIndicator = new ImageView(getActivity());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);

            // Uses a selector drawable, so the setSelected calls in onPageSelected alone switch
            // each dot between its normal and current look.
            currentIndicator.setImageResource(R.drawable.selector_page_indicator);

            indicatorDemoLayout.addView(currentIndicator, layoutParams);

            indicatorBtnArray.add(currentIndicator);
        }


        // The adapter is created after the indicators exist, so page changes always find a dot for
        // every page.
        newsTabPager.setAdapter(new TabsAdapter(getActivity().getSupportFragmentManager()));

        newsTabPager.setOnPageChangeListener(this);

		// The adapter keeps this same list instance, so it is refilled in place rather than
		// replaced.
		newFrameList.clear();
		newFrameList.addAll(MOApplication.getInstance().getCatalogData().getNews());
		newsAdapter = new CatalogImageAdapter(getActivity(), newFrameList);
        newsGrid.setAdapter(newsAdapter);
        newsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				FrameDTO frame = newsAdapter.getItem(position);
				newFrameSelected(frame);
			}
		});

        // Marks the initial dot. onPageSelected reads the pager's actual current item instead of
        // this 0, so the dot still matches if the pager kept another page.
        onPageSelected(0);
	}

	private void newFrameSelected(FrameDTO frame) {
		Intent detailIntent = new Intent(getActivity(), DetailActivity_.class);
		// Only the frame id is passed; the detail screen receives it under the "frame_id" key.
		detailIntent.putExtra("frame_id", frame.getFrameId());
		startActivity(detailIntent);
	}

	private void initTabs() {
		// ------------------Tab 1---------------------------------------
		View campaignsView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_background, null);
		TextView campaignsText = (TextView) campaignsView.findViewById(R.id.tabsText);
		campaignsText.setText(getString(R.string.title_tab_campaign));

		// ------------------Tab 2---------------------------------------
		View newsView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_background, null);
		TextView newsText = (TextView) newsView.findViewById(R.id.tabsText);
		newsText.setText(getString(R.string.title_tab_news));

		// -----------------Tab 3----------------------------------------
		View blogView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_background, null);
		TextView blogText = (TextView) blogView.findViewById(R.id.tabsText);
		blogText.setText(getString(R.string.title_tab_blog));

		// A TabHost taken from a layout, rather than from a TabActivity, needs setup() before any
		// addTab call.
		tabhost.setup();
		TabHost.TabSpec spec;
		
		// Tab 1
		spec = tabhost.newTabSpec(CAMPAIGNS_TAB);
		spec.setContent(R.id.campaigns_layout);
		spec.setIndicator(campaignsView);
		tabhost.addTab(spec);
		
		// Tab 2
		spec = tabhost.newTabSpec(NEWS_TAB);
		spec.setContent(R.id.news_layout);
		spec.setIndicator(newsView);
		tabhost.addTab(spec);
		
		// Tab 3
		spec = tabhost.newTabSpec(BLOG_TAB);
		spec.setContent(R.id.blog_layout);
		spec.setIndicator(blogView);
		tabhost.addTab(spec);


		// Colocar tab actual
		tabhost.setCurrentTab(0);
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				currentTab = tabId;
				// Rebuilds the options menu so that onCreateOptionsMenu runs again with the new
				// currentTab.
				getActivity().supportInvalidateOptionsMenu();
			}
		});
	}

	@Override
	public void updateData() {
		filterFrames();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		this.menu = menu;

		// Only the news tab adds news_menu, which holds the filter button; the other tabs add
		// nothing here.
		if(currentTab.equals(NEWS_TAB)) {
			inflater.inflate(R.menu.news_menu, menu);
			// Sets the icon right after inflation so that it reflects the stored filter at once.
			updateMenu();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@OptionsItem(R.id.filterButton)
	public void showFilter() {
		Intent filterIntent = new Intent(getActivity(), FilterActivity_.class);
		// Starts the filter screen with request code 12.
		startActivityForResult(filterIntent, 12);
	}

	@Click(R.id.backButton)
	public void back() {
		if (blogWebview.canGoBack()) blogWebview.goBack();
	}

	@Click(R.id.nextButton)
	public void next() {
		if (blogWebview.canGoForward()) blogWebview.goForward();
	}

	@Click(R.id.refreshButton)
	public void refresh() {
		blogWebview.reload();
	}
	
	public void filterFrames() {
		
		// Relies on newsAdapter, which populateNews creates, so it must not be called before
		// initView has run.
		List<FrameDTO> frames = MOLogic.getInstance().getFilteredNewFrames();
		updateMenu();

		newsAdapter.reloadWithData(frames);
	}
	
	private void updateMenu() {
		// Reemplazar el icono del filtro según exista o no un filtro activo
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.filterButton);

			// Example: if only sun() is true, the condition fails and the active icon is shown;
			// the plain icon appears only when all four ids are empty and both flags are false.
			if (item != null) {
				// Verificar si hay algún filtro activo...
				if(filterPreferences.genderId().get().equals("")
						&& filterPreferences.colorId().get().equals("")
						&& filterPreferences.ageId().get().equals("")
						&& filterPreferences.materialId().get().equals("")
						&& filterPreferences.sun().get() == false
						&& filterPreferences.fit().get() == false) {
					item.setIcon(getResources().getDrawable(R.drawable.comun_actionbar_but_filter));
				} else {
					item.setIcon(getResources().getDrawable(R.drawable.comun_actionbar_but_filter_active));
				}
			}
		}
	}

	@Override
	public void setFilterLabel(String label) {
		// Before the views are injected, the label is dropped and the menu is not updated either.
		if(filterTextView != null) {
			filterTextView.setText(label);
			updateMenu();
		}
	}

	public void removeFilter() {
		// Resets the icon directly instead of rereading the preferences, then shows the "all"
		// label. Without a menu, the label is not changed either.
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.filterButton);
			if (item != null) {
				item.setIcon(getResources().getDrawable(R.drawable.comun_actionbar_but_filter));
			}
			setFilterLabel(getString(R.string.activity_filter_all));
		}
	}
	
	/**
	 * Loads each requested URL in the same WebView and returns true to mark the load as handled.
	 */
	public class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

    /** Pager adapter that shows one NewImageFragment per promo. */
    private class TabsAdapter extends FragmentStatePagerAdapter {

        public TabsAdapter(FragmentManager fm) {

            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // Creates a new page fragment for the promo at this position from its image URL and
            // description.
            return NewImageFragment.newInstance(promosList.get(position).getImageURL(), promosList.get(position).getPromoDescription());
        }

        @Override
        public int getCount() {
            return promosList.size();
        }

    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < indicatorBtnArray.size(); i++) {

            ImageView currentIndicator = indicatorBtnArray.get(i);
            // Example: with 3 promos and the pager on item 1, only indicatorBtnArray.get(1) is
            // selected.
            currentIndicator.setSelected(i == newsTabPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        System.out.println(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
