/*
 * Shows a student's fee status for the twelve months of a year running from April to March. On
 * create it binds one TextView per month. If a network connection exists, it fetches the status
 * for ParamUtils.STUDENT_ID through RestManager and shows a progress dialog while the request
 * runs. A response whose status field is "200" goes month by month to setData, which marks each
 * month red Unpaid or green Paid with the returned value. Any other outcome ends in a toast.
 */
package com.brivevio.narayanaschool.activity.parent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.manageAPI.InternetConnectionCheck;
import com.brivevio.narayanaschool.manageAPI.RestManager;
import com.brivevio.narayanaschool.model.response.parentRes.FeeStatusResponse;
import com.brivevio.narayanaschool.utils.ParamUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Data is fetched once per onCreate. No other path reloads it, so reopening the screen is the only
 * way to refresh.
 */
public class FeesActivity extends AppCompatActivity {
    /**
     * One label per month. Together they follow the April-to-March order in which setData receives
     * its arguments.
     */
    private TextView aprFeeStatus, mayFeeStatus, junFeeStatus, julFeeStatus, augFeeStatus,
            sepFeeStatus, octFeeStatus, novFeeStatus, decFeeStatus, janFeeStatus, febFeeStatus,
            marFeeStatus;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);


        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Fees Status");
        }

        // The labels must be bound before getFeeStatusAPI runs, because its response callback
        // writes to them.
        aprFeeStatus = findViewById(R.id.aprFeeStatus);
        mayFeeStatus = findViewById(R.id.mayFeeStatus);
        junFeeStatus = findViewById(R.id.junFeeStatus);
        julFeeStatus = findViewById(R.id.julFeeStatus);
        augFeeStatus = findViewById(R.id.augFeeStatus);
        sepFeeStatus = findViewById(R.id.sepFeeStatus);
        octFeeStatus = findViewById(R.id.octFeeStatus);
        novFeeStatus = findViewById(R.id.novFeeStatus);
        decFeeStatus = findViewById(R.id.decFeeStatus);
        janFeeStatus = findViewById(R.id.janFeeStatus);
        febFeeStatus = findViewById(R.id.febFeeStatus);
        marFeeStatus = findViewById(R.id.marFeeStatus);

        getFeeStatusAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Acts only on the toolbar Up button and returns true for every item, so no item reaches
        // default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(FeesActivity.this, ParentHome.class);
        startActivity(i);
        finish();
    }

    private void getFeeStatusAPI() {

        // With no network connection, only a toast is shown; no dialog or request is created.
        if (InternetConnectionCheck.haveNetworkConnection(this)) {

            // The dialog is final so that both Retrofit callbacks can reach it. Each callback
            // dismisses it before doing anything else, so it never stays open after the call ends.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // enqueue runs the request off the main thread. On Android, Retrofit delivers
            // onResponse and onFailure on the main thread, so the callbacks can update views
            // directly.
            RestManager.getInstance().getFeeStatus(ParamUtils.STUDENT_ID).enqueue(new Callback<FeeStatusResponse>() {
                @Override
                public void onResponse(Call<FeeStatusResponse> call, Response<FeeStatusResponse> response) {
                    progressDialog.dismiss();
                    FeeStatusResponse feeStatusResponse = response.body();

                    // Retrofit gives a null body for a non-2xx HTTP response, so an HTTP error and
                    // a status other than "200" both end at the "Not Found!" toast. Putting the
                    // constant first in equals also covers a null status.
                    if (feeStatusResponse != null && "200".equals(feeStatusResponse.getStatus())) {

                        // Arguments follow the same April-to-March order as setData's parameters.
                        // Swapping two of them would label the wrong month with no error.
                        setData(feeStatusResponse.getApril(), feeStatusResponse.getMay(),
                                feeStatusResponse.getJune(), feeStatusResponse.getJuly(),
                                feeStatusResponse.getAugust(), feeStatusResponse.getSeptember(),
                                feeStatusResponse.getOctober(), feeStatusResponse.getNovember(),
                                feeStatusResponse.getDecember(), feeStatusResponse.getJanuary(),
                                feeStatusResponse.getFebruary(), feeStatusResponse.getMarch());

                    } else
                        Toast.makeText(FeesActivity.this, "Not Found!", Toast.LENGTH_SHORT)
                                .show();

                }

                @Override
                public void onFailure(Call<FeeStatusResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(FeesActivity.this, "Server Not Responding", Toast.LENGTH_SHORT)
                            .show();

                }
            });
        } else
            Toast.makeText(this, "Check Network Connection", Toast.LENGTH_SHORT)
                    .show();
    }

    /**
     * Applies one rule to every month. Exactly "0" shows red Unpaid; any other string shows green
     * Paid with the value in brackets. So "1500" shows as Paid (1500), and "0.00" also shows as
     * Paid (0.00) because it is not equal to "0".
     */
    private void setData(String april, String may, String june, String july, String august,
                         String september, String october, String november, String december,
                         String january, String february, String march) {
//PAID- green sucess  "status":"200",  UNPAID-Red,

        if (april.equals("0")) {
            // April is handled first. Each block below repeats this pattern with its own label,
            // its own value and the same two colour resources.
            aprFeeStatus.setText("Unpaid");
            aprFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            aprFeeStatus.setText("Paid (" + april + ")");
            aprFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (may.equals("0")) {
            mayFeeStatus.setText("Unpaid");
            mayFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            mayFeeStatus.setText("Paid (" + may + ")");
            mayFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (june.equals("0")) {
            junFeeStatus.setText("Unpaid");
            junFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            junFeeStatus.setText("Paid (" + june + ")");
            junFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (july.equals("0")) {
            julFeeStatus.setText("Unpaid");
            julFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            julFeeStatus.setText("Paid (" + july + ")");
            julFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (august.equals("0")) {
            augFeeStatus.setText("Unpaid");
            augFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            augFeeStatus.setText("Paid (" + august + ")");
            augFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (september.equals("0")) {
            sepFeeStatus.setText("Unpaid");
            sepFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            sepFeeStatus.setText("Paid (" + september + ")");
            sepFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (october.equals("0")) {
            octFeeStatus.setText("Unpaid");
            octFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            octFeeStatus.setText("Paid (" + october + ")");
            octFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (november.equals("0")) {
            novFeeStatus.setText("Unpaid");
            novFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            novFeeStatus.setText("Paid (" + november + ")");
            novFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (december.equals("0")) {
            decFeeStatus.setText("Unpaid");
            decFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            decFeeStatus.setText("Paid (" + december + ")");
            decFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (january.equals("0")) {
            janFeeStatus.setText("Unpaid");
            janFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            janFeeStatus.setText("Paid (" + january + ")");
            janFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        if (february.equals("0")) {
            febFeeStatus.setText("Unpaid");
            febFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            febFeeStatus.setText("Paid (" + february + ")");
            febFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

        // March is the last month of the April-to-March year, matching the last argument passed
        // from the response.
        if (march.equals("0")) {
            marFeeStatus.setText("Unpaid");
            marFeeStatus.setTextColor(getResources().getColor(R.color.app_color_red));
        } else {
            marFeeStatus.setText("Paid (" + march + ")");
            marFeeStatus.setTextColor(getResources().getColor(R.color.green));
        }

    }
}
