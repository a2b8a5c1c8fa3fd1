/*
 * Hides the action bar and fetches the app's data from the remote service with an UpdateDBTask. It
 * moves on only when the response status is "OK". On success it stores the response in the
 * application object, starts MainActivity_ flagged as coming from the splash, and finishes itself.
 * A null response, a non-OK status or a service error each show the same short toast and leave the
 * user on this screen, and nothing here retries.
 */
package com.ixrinia.multiopticas.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.mobivery.logic.ServiceException;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.model.dto.UpdateDBRequestDTO;
import com.ixrinia.multiopticas.model.dto.UpdateDBResponseDTO;
import com.ixrinia.multiopticas.tasks.mo.UpdateDBTask;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseSherlockActivity {

    private static final String LOG_TAG = "Multiopticas";

    @AfterViews
    public void retrieveAppData() {
        //Remove the app title
        getSupportActionBar().hide();
        // remote data update
        final UpdateDBRequestDTO updateRequestDBDTO = new UpdateDBRequestDTO();
        UpdateDBTask updateDBTask = new UpdateDBTask(this) {

            @Override
            protected void onPreExecute() {
                Log.d(LOG_TAG, "Requesting data");
            }

            @Override
            public void onServiceError(ServiceException ex) {
                Toast.makeText(SplashActivity.this, "Ha habido un problema recuperando la información, intentelo de nuevo", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPostExecute(UpdateDBResponseDTO responseDTO) {
                Log.d(LOG_TAG, "Received data");

                if (responseDTO != null) {
                    // The status check ignores case, so "ok" and "Ok" pass as well.
                    if (responseDTO.getStatus().equalsIgnoreCase("OK")) {

                        final Intent launchMainActivity = new Intent(SplashActivity.this.getApplicationContext(), MainActivity_.class);
                        // The response is stored in the application singleton before the main
                        // screen starts, so that screen can read it from there.
                        MOApplication.getInstance().setData(responseDTO);
                        launchMainActivity.putExtra(MainActivity.kComeFromSplash, true);
                        SplashActivity.this.startActivity(launchMainActivity);

                        // Finishing takes the splash off the back stack, so back from the main
                        // screen does not return here.
                        SplashActivity.this.finish();
                    } else {
                        Toast.makeText(SplashActivity.this, "Ha habido un problema recuperando la información, intentelo de nuevo", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SplashActivity.this, "Ha habido un problema recuperando la información, intentelo de nuevo", Toast.LENGTH_SHORT).show();

                }

            }
        };
        // Runs the task asynchronously, so this method returns at once and the callbacks above
        // report later.
        updateDBTask.execute(updateRequestDBDTO);
    }


}
