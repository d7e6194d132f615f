/*
 * Shows contact details fetched from a REST endpoint and lets the user place a phone call to the
 * displayed number. onCreate binds the views, creates the service from the app's Retrofit
 * instance, starts the asynchronous ourInfo request and writes the installed version name. When a
 * 200 response arrives, setData copies the phone, mail, website and address into their views.
 * Tapping the phone number reads that view's current text and asks for confirmation before
 * starting a call.
 */
package com.brinetra.doctors.modules.myinfor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.ContactUsBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.PackageUtil;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ContactUsActivity extends BaseAutoActivity implements View.OnClickListener {
    TextView phone_number, company_email, company_www;
    LinearLayout ll_title;
    private TextView title_name, address_name, version_code;
    /**
     * Set in onCreate before contactUs() runs, because contactUs uses it straight away to build
     * the request.
     */
    private RESTService restService;

    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);


        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        phone_number = (TextView) findViewById(R.id.phone_number);
        phone_number.setOnClickListener(this);
        company_email = (TextView) findViewById(R.id.company_email);
        company_www = (TextView) findViewById(R.id.company_www);
        address_name = (TextView) findViewById(R.id.address_name);
        version_code = (TextView) findViewById(R.id.version_code);


        Retrofit retrofit = App.getRetrofit(this);
        restService = retrofit.create(RESTService.class);
        // The request runs asynchronously, so the four contact views keep their earlier text until
        // the response callback fills them.
        contactUs();

        String versionName = PackageUtil.getVersionName(ContactUsActivity.this);
        // Version text is local, so it is set at once and does not wait for the network request.
        version_code.setText("当前版本:" + versionName);
    }

    @Override
    public void onClick(View v) {
        // Only the phone view registers this listener, so it is the only id handled here.
        switch (v.getId()) {
            case R.id.phone_number:
                // The number comes from the view's current text, trimmed, so before the response
                // arrives it is whatever that view already held.
                String phone = phone_number.getText().toString().trim();
                DialogShow(phone);
                break;
        }
    }


    private void DialogShow(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("即将进行通话");
        builder.setMessage("是否呼叫: " + phone);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // Builds a tel: URI from the trimmed text; for example, 4001234567 becomes
                // tel:4001234567.
                intent.setData(Uri.parse("tel:" + phone));
                // ACTION_CALL starts the call directly instead of opening the dialer, which is why
                // a confirmation dialog comes first.
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void contactUs() {
        Call<ContactUsBean> beanCall = restService.ourInfo();
        beanCall.enqueue(new retrofit2.Callback<ContactUsBean>() {
            @Override
            public void onResponse(Call<ContactUsBean> call, Response<ContactUsBean> response) {
                // Only status 200 updates the views; any other code, including other 2xx codes,
                // leaves them unchanged.
                if (response.code() == 200) {
                    ContactUsBean bean = response.body();
                    setData(bean);
                }
            }

            @Override
            public void onFailure(Call<ContactUsBean> call, Throwable t) {

            }
        });
    }

    /**
     * Copies each of the four bean fields into its view as received, with no formatting.
     */
    private void setData(ContactUsBean bean) {
        String phone = bean.phone;
        phone_number.setText(phone);
        String mail = bean.mail;
        company_email.setText(mail);
        String website = bean.website;
        company_www.setText(website);
        String address = bean.address;
        address_name.setText(address);
    }
}
