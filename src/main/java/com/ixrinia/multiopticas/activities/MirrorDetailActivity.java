/*
 * Shows one saved mirror photo at full size, looks up the catalog variant whose id is embedded in
 * the photo's file name and shows that variant's frame name. It also lets the user share the photo
 * or save it to the device gallery. The caller passes the path as the "photo_path" extra, and that
 * path may point at a thumbnail. getFullImage maps it to the full image, and setup, share and
 * saveToGalleryAccepted all read the file through that mapping. Saving goes through a confirmation
 * dialog, so the image is written to the gallery only after the user accepts.
 */
package com.ixrinia.multiopticas.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.io.File;

@EActivity(R.layout.activity_mirror_detail)
public class MirrorDetailActivity extends BaseSherlockActivity{

	@Extra("photo_path")
	String photoPath;
	
	@ViewById
	ImageView photoView;
	
	@ViewById
	TextView variantDescriptionText;
	
	@AfterViews
	public void setup(){
		configureActionBar();
		// The path is mapped to the full image before decoding, so the large file is shown even
		// when a thumbnail path was passed in.
		String fullImage = getFullImage();
		photoView.setImageBitmap(BitmapFactory.decodeFile(fullImage));
		// The variant id is the file name's second '_'-separated part with its extension cut off:
		// "photo_42.jpg" gives "42". The name needs a '_' and a '.' in that part, or this throws.
		String variantId = new File(fullImage).getName().split("_")[1];
		variantId = variantId.substring(0, variantId.lastIndexOf("."));
		
		VariantDTO variant = MOLogic.getInstance().findVariantById(variantId);
		// When no variant matches the id, the description text keeps whatever the layout gave it.
		if(variant != null){
			variantDescriptionText.setText(variant.getFrame().getName());
		}
		
	}
	
	/**
	 * Deletes every "_thumb" in the path, so "/x/photo_42_thumb.jpg" becomes "/x/photo_42.jpg". A
	 * path without "_thumb" is returned unchanged. photoPath must be non-null, or contains throws.
	 */
	private String getFullImage() {
		String fullImage = photoPath;
		if(photoPath.contains("_thumb")){
			fullImage = photoPath.replace("_thumb", "");
		}
		return fullImage;
	}

	/**
	 * Uses the shared action bar background and shows the home button and title; a press on home
	 * arrives at back(), which finishes.
	 */
	private void configureActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.comun_actionbar_img_background));
		bar.setHomeButtonEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setDisplayShowHomeEnabled(true);	
	}
	
	@Click(R.id.btnShare)
	public void share(){
		// Sends the full-size image as a JPEG stream through a file Uri together with a localized
		// body text, and the chooser lets the user pick the target app.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);		
		sendIntent.setType("image/jpeg");
		File image = new File(getFullImage());
	    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		String body = getString(R.string.mail_body_message_bis);
		sendIntent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(sendIntent, "share"));
	}
	
	/**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.mirror_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

    	// Only the save item is handled here, and the superclass result is returned for every
    	// item.
    	if (item.getItemId() == R.id.menu_item_save){
    		saveToGallery();
    	}
    	
		return super.onOptionsItemSelected(item);
	}

    @OptionsItem(android.R.id.home)
    public void back(){
    	finish();
    }
    
    private void saveToGallery(){
    	// Asks for confirmation first. The cancel button has no listener, so it only dismisses the
    	// dialog.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(R.string.save_to_gallery_title);
    	builder.setMessage(R.string.save_to_gallery_text);
    	builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveToGalleryAccepted();
			}
		});
    	builder.setNegativeButton(R.string.cancel, null);
    	builder.show();
    }
    
    private void saveToGalleryAccepted(){
    	// Decodes the full-size file and inserts the bitmap into the MediaStore with an empty
    	// title and description.
    	MediaStore.Images.Media.insertImage(this.getContentResolver(), BitmapFactory.decodeFile(getFullImage()), "", "");
		// Before Android 4.4, asks for a rescan of external storage so gallery apps pick up the new
		// image. From 4.4 on the broadcast is protected, and insertImage has already listed it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }
}
