/*
 * Shows one frame found by the frame_id extra, with a pager of its variants whose scrolling
 * changes the current variant and the texts shown. From here the user can open the try-on camera
 * for that variant, add the frame to favourites after a confirm dialog, zoom a variant image or
 * share its description and image URL. currentVariant is the shared state that the page listener
 * sets and the buttons read.
 */
package com.ixrinia.multiopticas.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.adapters.VariantPageAdapter;
import com.ixrinia.multiopticas.customviews.Indicator;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

@EActivity(R.layout.activity_detail)
public class DetailActivity extends BaseSherlockFragmentActivity {

	@ViewById(R.id.detailTitleTextView)
	TextView detailTitleTextView;

	@ViewById(R.id.detailTextView)
	TextView detailTextView;

	@ViewById(R.id.addToFavouritesButton)
	Button addToFavouritesButton;

	@ViewById(R.id.tryOnButton)
	Button tryOnButton;

	@ViewById(R.id.share_btn)
	ImageView shareBtn;

	@ViewById(R.id.variants_pager)
	ViewPager variantsPager;

	@ViewById(R.id.variants_indicator)
	Indicator variantsIndicator;

	/**
	 * This is null when no frame matches frame_id. In that case the pager, indicator and favourite
	 * state are never set up, and the buttons do nothing.
	 */
	FrameDTO frameDTO;
	VariantDTO currentVariant;

	@Extra("fromFavorites")
	boolean fromFavorites = false;

	@AfterViews
	public void configureTextsAndButtons() {
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(
						R.drawable.comun_actionbar_img_background));

		shareBtn.setOnClickListener(shareButtonPressed);

		// A missing extra gives -1, which is passed to the lookup like any other id.
		Integer frameId = getIntent().getIntExtra("frame_id", -1);
		frameDTO = MOLogic.getInstance().findFrameById(frameId);

		MOLogic.getInstance().addVisited(frameDTO);

		if (frameDTO != null) {
			getSupportActionBar().setTitle(frameDTO.getName());
			// Takes the first variant, so a frame with an empty variant list throws here.
			currentVariant = frameDTO.getVariants().get(0);
			updateDetail(frameDTO.getVariants().get(0));
			variantsPager.setAdapter(new VariantPageAdapter(this, frameDTO
					.getVariants(), variantListener));
			variantsIndicator.setViewPager(variantsPager);
			variantsIndicator.setIcons(R.drawable.novedades_campanas_page,
					R.drawable.novedades_campanas_page_);
			variantsIndicator
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int position) {

						}

						@Override
						public void onPageScrolled(int page, float positionOffset,
								int positionOffsetPixels) {
							// ViewPager reports the leftmost visible page, so while dragging
							// forward the old variant stays shown until the scroll settles on the
							// next page.
							currentVariant = frameDTO.getVariants().get(page);
							updateDetail(currentVariant);
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});
			// Hides the add button when opened from the favourites list.
			if (fromFavorites) {
				addToFavouritesButton.setVisibility(View.GONE);
			}
			checkIsFavorite();
		}

	}

	private void updateDetail(VariantDTO variantDTO) {
		detailTextView.setText(variantDTO.getDetailDescription());
		detailTitleTextView.setText(variantDTO.getFrame().getName());
	}

	@Click(R.id.tryOnButton)
	void tryOnButtonPressed() {
		if (frameDTO == null)
			return;
		// Opens the generated camera activity with the variant currently shown in the pager.
		Intent intent = new Intent(this, CameraActivity_.class);
		intent.putExtra("variant_id", currentVariant.getVariantId());
		startActivity(intent);
	}

	@Click(R.id.addToFavouritesButton)
	void addToFavouritesButtonPressed() {
		if (frameDTO == null)
			return;
		// Only a frame that is not yet a favourite gets the dialog; tapping when it is already one
		// does nothing.
		if (!isFavorite()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.favourites);
			builder.setMessage(R.string.add_favorite);
			builder.setPositiveButton(R.string.confirm_add_favorite,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MOLogic.getInstance().addFavorite(frameDTO);
							// Re-reads the favourite state so the button turns selected after the
							// add.
							checkIsFavorite();
						}
					});
			builder.setNegativeButton(R.string.cancel_add_favorite, null);
			builder.show();
		}
	}

	@OptionsItem(android.R.id.home)
	void back() {
		finish();
	}

	public void checkIsFavorite() {
		// The selected state mirrors whether the frame is stored as a favourite.
		addToFavouritesButton.setSelected(isFavorite());
	}

	private boolean isFavorite() {
		// Reads frameDTO without a null check, so it must only run after a frame was found.
		return MOLogic.getInstance().isFavorite(frameDTO.getFrameId());
	}

	/**
	 * Handed to the page adapter; opens the zoom screen with the image of the variant current at
	 * tap time.
	 */
	View.OnClickListener variantListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(DetailActivity.this,
					VariantZoomActivity_.class);
			intent.putExtra("variant_url", currentVariant.getImageURL());
			startActivity(intent);

		}
	};

	@Click(R.id.variant_image)
	public void zoom() {
		// Only prints the URL; the zoom screen itself opens through variantListener.
		System.out.println(currentVariant.getImageURL());

	}

	View.OnClickListener shareButtonPressed = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (frameDTO == null)
				return;

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// Shares the shown description, a space and the current variant's image URL as plain
			// text.
			sendIntent.putExtra(Intent.EXTRA_TEXT, detailTextView.getText()
					+ " " + currentVariant.getImageURL());

			sendIntent.setType("text/plain");

			DetailActivity.this.startActivity(Intent.createChooser(sendIntent,
					getResources().getText(R.string.activity_detail_share_detail)));

		}
	};

}
