/*
 * Request-callback form that pre-fills name and email from the stored user data, checks that all
 * four fields are filled, and posts them as an enquiry through Retrofit. Submitting shows a
 * blocking progress dialog held in loadingDialog, and both Retrofit callbacks dismiss it before
 * showing any message. The screen closes only when the response body reports the status Success,
 * ignoring case. Every other outcome shows the invalid response message and leaves the form open
 * for another try.
 */
package com.tortavex.connect.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.FormBindingBase;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.models.RequestCallbackBody;
import com.tortavex.connect.models.RequestCallbackResponse;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.viewmodel2.HomeViewModel2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCallbackActivity extends AppCompatActivity {
    private HomeViewModel2 viewModel;
    FormBindingBase binding;
    private ProgressDialogHelper loadingDialog;
    /**
     * Hold the trimmed values from the latest submit tap; each tap overwrites them before
     * validation.
     */
    private String firstName = "", lastName = "", email = "", phone = "";


    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_callback_layout);
        binding.setLifecycleOwner(this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(HomeViewModel2.class);
        binding.setViewModel(viewModel);
    }

    public void submitRequest(RequestCallbackBody requestCallbackBody) {
        // A new service and call are built for each submit, so repeated taps send separate
        // requests.
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        Call<RequestCallbackResponse> reqCallback = api.postUserEnquiry(requestCallbackBody);
        reqCallback.enqueue(new Callback<RequestCallbackResponse>() {
            @Override

            public void onResponse(Call<RequestCallbackResponse> call, Response<RequestCallbackResponse> response) {
                // A 404 is checked first. Retrofit leaves the body null for any unsuccessful code,
                // so other error codes such as 500 reach the null-body branch below, which shows
                // the same message.
                int statusCode = response.code();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(RequestCallbackActivity.this, RequestCallbackActivity.this.getString(R.string.Invalid_response), Toast.LENGTH_LONG).show();
                } else if (response.body() == null) {
                    // An empty body shows the invalid response message. The dialog is already
                    // gone and the screen stays open.
                    Toast.makeText(RequestCallbackActivity.this, RequestCallbackActivity.this.getString(R.string.Invalid_response), Toast.LENGTH_LONG).show();
                } else {
                    String status = response.body().getStatus();
                    // The comparison ignores case, so SUCCESS or success also closes the screen;
                    // any other status string keeps it open.
                    if (status.equalsIgnoreCase("Success")) {
                        Toast.makeText(RequestCallbackActivity.this, "User Data Updated Successfully", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(RequestCallbackActivity.this, RequestCallbackActivity.this.getString(R.string.Invalid_response), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestCallbackResponse> call, Throwable t) {
                // Retrofit calls this for network failures and for errors in building the request
                // or reading the response; the dialog is dismissed so the user can edit the form
                // and send again.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                Toast.makeText(RequestCallbackActivity.this, RequestCallbackActivity.this.getString(R.string.Invalid_response), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initViewModel();

        UserData userData = TORTAVEXConnectApplication.getInstance().getPreferences().getUserData();
        // Pre-filling happens only for a user with a non-empty uid, and each field is filled only
        // when its stored value is non-empty; the phone field is never pre-filled.
        if (userData != null && userData.getUid() != null && !TextUtils.isEmpty(userData.getUid())) {
            if (userData.getFirstName() != null && !TextUtils.isEmpty(userData.getFirstName()))
                binding.firstName.setText(userData.getFirstName());

            if (userData.getLastName() != null && !TextUtils.isEmpty(userData.getLastName()))
                binding.lastName.setText(userData.getLastName());

            if (userData.getMail() != null && !TextUtils.isEmpty(userData.getMail()))
                binding.email.setText(userData.getMail());

        }

        binding.ivBack.setOnClickListener(view -> finish());
        binding.submitButton.setOnClickListener(view -> {
            // Values are trimmed, so a field holding only spaces counts as empty.
            firstName = binding.firstName.getText().toString().trim();
            lastName = binding.lastName.getText().toString().trim();
            email = binding.email.getText().toString().trim();
            phone = binding.phone.getText().toString().trim();

            // Checks run in order and stop at the first empty field. For example, an empty last
            // name and an empty email show only the last name message. Field contents are not
            // checked for format.
            if (firstName.length() == 0) {
                Toast.makeText(RequestCallbackActivity.this, "First Name can't be empty", Toast.LENGTH_LONG).show();
                return;
            } else if (lastName.length() == 0) {
                Toast.makeText(RequestCallbackActivity.this, "Last Name can't be empty", Toast.LENGTH_LONG).show();
                return;
            } else if (email.length() == 0) {
                Toast.makeText(RequestCallbackActivity.this, "Email Id can't be empty", Toast.LENGTH_LONG).show();
                return;
            } else if (phone.length() == 0) {
                Toast.makeText(RequestCallbackActivity.this, "Phone number can't be empty", Toast.LENGTH_LONG).show();
                return;
            } else {
                // A new dialog is created for each submit and stored in the field so the
                // asynchronous callbacks can dismiss it.
                loadingDialog = new ProgressDialogHelper(this);
                loadingDialog.showBlocking(this);
                RequestCallbackBody body = new RequestCallbackBody();
                body.setFirstName(firstName);
                body.setLastName(lastName);
                body.setEmail(email);
                body.setMobileNumber(phone);
                submitRequest(body);
            }
        });
    }
}
