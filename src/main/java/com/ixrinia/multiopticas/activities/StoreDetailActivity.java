/*
 * Shows one store's name, address and phone, looked up by the "storeId" extra in the application's
 * store collection. It also opens map directions to the store, starting from the coordinates
 * passed as "srcLat" and "srcLong". The store found in setup is kept in shopInfo, and route does
 * nothing when no store was found.
 */
package com.ixrinia.multiopticas.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.parser.ShopInfo;

@EActivity(R.layout.activity_store_details)
public class StoreDetailActivity extends BaseSherlockFragmentActivity {

	@Extra("storeId")
	int storeId;
	
	@Extra("srcLat")
	double srcLat;

	@Extra("srcLong")
	double srcLong;
	
	@ViewById
	TextView txtStoreName;

	@ViewById
	TextView txtStoreAddress;

	@ViewById
	TextView txtStorePhone;
	
	ShopInfo shopInfo;	
	
	@AfterViews
	public void setup() {
		getSupportActionBar().setHomeButtonEnabled(true);
		// Shows the up affordance; pressing it reaches back(), which finishes.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.comun_actionbar_img_background));
		shopInfo = MOApplication.getInstance().getStores().get(storeId);
		// When the lookup gives null, the title and text views keep their defaults.
		if (shopInfo != null) {
			getSupportActionBar().setTitle(shopInfo.getName());
			txtStoreName.setText(shopInfo.getName());
			txtStoreAddress.setText(shopInfo.getAddress());
			txtStorePhone.setText(shopInfo.getPhoneNumber());
		}
	}
	
	@Click(R.id.btnRoute)
	public void route() {
		// The URL carries the origin in saddr and the store in daddr as "lat,long" pairs, for
		// example saddr=40.4,-3.7&daddr=41.3,2.1. The doubles are printed with Java's default
		// formatting.
		if (shopInfo != null) {
			// Opens directions from the source coordinates to the store
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse("http://maps.google.com/maps?saddr=" + srcLat + "," + srcLong + 
							"&daddr=" + shopInfo.getLatitude() + "," + shopInfo.getLongitude()));
			startActivity(intent);
		}
	}
	
    @OptionsItem(android.R.id.home)
    void back(){
    	finish();
    }
}
