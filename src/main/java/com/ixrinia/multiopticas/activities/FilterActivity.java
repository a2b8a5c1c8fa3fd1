/*
 * Lets the user pick gender, age, colour and material filters plus a sun/fit toggle pair, starting
 * from the stored filter preferences and the application's catalog data. setup builds one label
 * list per category from the catalog, with an "all" entry appended last. The choose dialogs map a
 * picked row back to the catalog entry at the same position. Accepting saves the choices and
 * returns them as extras, while cancelling resets the stored filter to empty values.
 */
package com.ixrinia.multiopticas.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.malcom.library.android.module.core.MCMCoreAdapter;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.AgeDTO;
import com.ixrinia.multiopticas.model.dto.ColorDTO;
import com.ixrinia.multiopticas.model.dto.FrameTypeDTO;
import com.ixrinia.multiopticas.model.dto.GenderDTO;
import com.ixrinia.multiopticas.model.dto.MaterialDTO;
import com.ixrinia.multiopticas.model.dto.UpdateDBResponseDTO;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_filter)
public class FilterActivity extends BaseSherlockActivity {

	/**
	 * Extra keys under which acceptButtonClicked returns the chosen filter; INTENT_TYPE carries
	 * the fit button's selected state and INTENT_SUN the sun button's.
	 */
	public final static String INTENT_GENDER ="gender";
	public final static String INTENT_AGE ="age";
	public final static String INTENT_MATERIAL ="material";
	public final static String INTENT_COLOR ="color";
	public final static String INTENT_SUN ="sun";
	public final static String INTENT_TYPE ="type";

	/**
	 * Catalog ids of the current choices, loaded from preferences in setup and changed by the
	 * choose dialogs; picking "all" stores the empty string.
	 */
	private String ageId;
	private String colorId;
	private String genderId;
	private String materialId;
	/**
	 * Read in setup only to preselect the two buttons; accept and cancel use the buttons' selected
	 * state instead.
	 */
	private boolean sun;
	private boolean fit;
	
	@ViewById
	Button btnChooseGender;

	@ViewById
	Button btnChooseMaterial;

	@ViewById
	Button btnChooseColor;

	@ViewById
	Button btnChooseAge;

	@ViewById
	Button btnFit;

	@ViewById
	Button btnSun;

	@ViewById
	ImageView imgGrad;

	@ViewById
	ImageView imgSun;

	/**
	 * Dialog entries per category, filled in setup in catalog order with the "all" label last, so
	 * any row below size-1 is the catalog entry at that same index.
	 */
	List<String> genderOptions = new ArrayList<String>();
	List<String> materialOptions = new ArrayList<String>();
	List<String> colorOptions = new ArrayList<String>();
	List<String> ageOptions = new ArrayList<String>();
	List<String> fitOptions = new ArrayList<String>();
	List<String> sunOptions = new ArrayList<String>();
	
	/**
	 * Generated preferences holder that keeps the last accepted filter between visits.
	 */
	@Pref
	FilterPreferences_ preferences;

	@AfterViews
	public void setup(){
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Image URLs come from the module configuration; a null property leaves that image view
		// unchanged.
		String urlSun = MCMCoreAdapter.getInstance().moduleConfigurationGetProperty("FILTER_SUN");
		String urlGrad = MCMCoreAdapter.getInstance().moduleConfigurationGetProperty("FILTER_GRAD");
		if(urlSun != null){
			UrlImageViewHelper.setUrlDrawable(imgSun, urlSun);
		}
		if(urlGrad != null){
			UrlImageViewHelper.setUrlDrawable(imgGrad, urlGrad);
		}
		
		//Default labels
		btnChooseAge.setText("");
		btnChooseColor.setText("");
		btnChooseGender.setText("");
		btnChooseMaterial.setText("");

		//Load preferences
		ageId = preferences.ageId().get();
		colorId = preferences.colorId().get();
		genderId = preferences.genderId().get();
		materialId = preferences.materialId().get();
		sun = preferences.sun().get();
		fit = preferences.fit().get();
		
		//Load options
		UpdateDBResponseDTO data = MOApplication.getInstance().getCatalogData();
		// Each button first shows "all" and is overwritten only when an entry's id equals the
		// stored id, so an empty or unknown stored id keeps "all"; a stored materialId of "3"
		// shows a material's name only if that material's getMaterialId() is "3".
		btnChooseMaterial.setText(R.string.filter_all);
		for(MaterialDTO material : data.getMaterials()){
			materialOptions.add(material.getName());
			if(material.getMaterialId().equals(materialId)){
				btnChooseMaterial.setText(material.getName());
			}
		}
		// Appending "all" after the loop keeps it at index size-1, which the choose dialogs test
		// to clear the id.
		materialOptions.add(getString(R.string.filter_all));

		btnChooseColor.setText(R.string.filter_all);
		for(ColorDTO color :data.getColors()){
			colorOptions.add(color.getName());
			if(color.getColorId().equals(colorId)){
				btnChooseColor.setText(color.getName());
			}
		}
		colorOptions.add(getString(R.string.filter_all));

		// Age uses the feminine "all" string here and in chooseAge, so the button text can match
		// the appended entry.
		btnChooseAge.setText(R.string.filter_all_fem);
		for(AgeDTO age : data.getAges()){
			ageOptions.add(age.getName());
			if(age.getAgeId().equals(ageId)){
				btnChooseAge.setText(age.getName());
			}
		}
		ageOptions.add(getString(R.string.filter_all_fem));

		btnChooseGender.setText(R.string.filter_all);
		for(GenderDTO gender : data.getGenders()){
			genderOptions.add(gender.getName());
			if(gender.getGenderId().equals(genderId)){
				btnChooseGender.setText(gender.getName());
			}
		}
		genderOptions.add(getString(R.string.filter_all));

		// Frame types get a list of names but no button label or stored id.
		for(FrameTypeDTO type :data.getFrameTypes()){
			fitOptions.add(type.getName());			
		}
		fitOptions.add(getString(R.string.filter_all));
		
		btnSun.setSelected(sun);
		btnFit.setSelected(fit);
	}

	/**
	 * Saves the chosen ids and button states so setup restores them next time, and also returns
	 * them as extras with RESULT_OK.
	 */
	@Click(R.id.acceptButton)
	void acceptButtonClicked(){
		Intent intent = new Intent();
		preferences.ageId().put(ageId);
		preferences.colorId().put(colorId);
		preferences.genderId().put(genderId);
		preferences.materialId().put(materialId);
		preferences.sun().put(btnSun.isSelected());
		preferences.fit().put(btnFit.isSelected());
		intent.putExtra(INTENT_GENDER, genderId);
		intent.putExtra(INTENT_AGE, ageId);
		intent.putExtra(INTENT_COLOR, colorId);
		intent.putExtra(INTENT_MATERIAL, materialId);
		intent.putExtra(INTENT_SUN, btnSun.isSelected());
		intent.putExtra(INTENT_TYPE, btnFit.isSelected());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Clears every stored filter value but still reports RESULT_OK with no data, so the caller's
	 * RESULT_OK branch for the filter request runs, not its RESULT_CANCELED branch.
	 */
	@Click(R.id.cancelButton)
	void cancelButtonClicked(){
		preferences.ageId().put("");
		preferences.colorId().put("");
		preferences.genderId().put("");
		preferences.materialId().put("");
		preferences.sun().put(false);
		preferences.fit().put(false);
		setResult(RESULT_OK, null);
		finish();
	}

	@Click(R.id.btnChooseGender)
	void chooseGender(){
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// The preselected row is the one whose label equals the button text; when none matches,
		// indexOf gives -1 and no row starts checked.
		adb.setSingleChoiceItems(genderOptions.toArray(new String[genderOptions.size()]),genderOptions.indexOf(btnChooseGender.getText()), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The last row is the appended "all" entry, so it clears the id instead of looking
				// it up in the catalog.
				if(which == genderOptions.size()-1){
					genderId = "";
					btnChooseGender.setText(R.string.filter_all);
				}else{
					btnChooseGender.setText(genderOptions.get(which));
					// The row index is reused as an index into the catalog's gender list, which
					// holds because genderOptions was built from that list in the same order.
					genderId = MOApplication.getInstance().getCatalogData().getGenders().get(which).getGenderId();
				}
				dialog.dismiss();
			}
		});
		// Cancel closes the dialog and leaves the id and label as they were.
		adb.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		adb.show();
	}

	@Click(R.id.btnChooseColor)
	void chooseColor(){
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// Same row-to-catalog index scheme as chooseGender, over colours.
		adb.setSingleChoiceItems(colorOptions.toArray(new String[colorOptions.size()]), colorOptions.indexOf(btnChooseColor.getText()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == colorOptions.size()-1){
					btnChooseColor.setText(R.string.filter_all);
					colorId = "";
				}else{
					btnChooseColor.setText(colorOptions.get(which));
					colorId = MOApplication.getInstance().getCatalogData().getColors().get(which).getColorId();
				}
				dialog.dismiss();
			}
		});
		adb.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		adb.show();
	}

	@Click(R.id.btnChooseAge)
	void chooseAge(){
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// Same index scheme over ages, with the feminine "all" label restored for the last row.
		adb.setSingleChoiceItems(ageOptions.toArray(new String[ageOptions.size()]), ageOptions.indexOf(btnChooseAge.getText()), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == ageOptions.size()-1){
					btnChooseAge.setText(R.string.filter_all_fem);
					ageId = "";
				}else{
					btnChooseAge.setText(ageOptions.get(which));
					ageId = MOApplication.getInstance().getCatalogData().getAges().get(which).getAgeId();
				}
				dialog.dismiss();
			}
		});
		adb.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		adb.show();
	}

	@Click(R.id.btnChooseMaterial)
	void chooseMaterial(){
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		// Same index scheme over materials.
		adb.setSingleChoiceItems(materialOptions.toArray(new String[materialOptions.size()]), materialOptions.indexOf(btnChooseMaterial.getText()), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == materialOptions.size()-1){
					btnChooseMaterial.setText(R.string.filter_all);
					materialId = "";
				}else{
					btnChooseMaterial.setText(materialOptions.get(which));
					materialId = MOApplication.getInstance().getCatalogData().getMaterials().get(which).getMaterialId();
				}
				dialog.dismiss();
			}
		});
		adb.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		adb.show();
	}

	@Click(R.id.btnSun)
	void sunClick(){
		// Toggles sun and then sets fit to the opposite, so after any click exactly one is
		// selected: from both off, a sun click gives sun on and fit off, and a second sun click
		// gives sun off and fit on.
		btnSun.setSelected(!btnSun.isSelected());
		btnFit.setSelected(!btnSun.isSelected());
	}

	@Click(R.id.btnFit)
	void fitClick(){
		// Mirror of sunClick: fit toggles and sun takes the opposite state.
		btnFit.setSelected(!btnFit.isSelected());
		btnSun.setSelected(!btnFit.isSelected());
	}
	
	/**
	 * Finishes without setResult, so the caller receives RESULT_CANCELED and the stored filter is
	 * left untouched.
	 */
	@OptionsItem(android.R.id.home)
	public void back(){
		finish();
	}

	/**
	 * Back also finishes without a result, giving the caller RESULT_CANCELED like the home button.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
