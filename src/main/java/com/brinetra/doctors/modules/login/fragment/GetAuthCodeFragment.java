/*
 * Builds a screen for entering a phone number and, in initSpanner, a service line whose phone
 * number is a tappable link. onCreateView inflates the layout, finds the views, makes the fragment
 * the button's click listener and creates a RESTService from App.getRetrofit if none exists yet.
 * Tapping the number opens a confirm dialog whose second listener dismisses it and passes the
 * number to ActivityUtils.callPhone. The button's handler only rejects an empty number with a
 * toast.
 */
package com.brinetra.doctors.modules.login.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Code;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.ActivityUtils;
import com.brinetra.doctors.utils.DialogUtils;
import com.rey.material.widget.Button;

public class GetAuthCodeFragment extends Fragment implements View.OnClickListener {
    EditText telephone;
    Button getAuthCode;
    TextView servicePhone;

    Code code;
    RESTService service;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_auth_code_layout,container,false);
        telephone = (EditText)view.findViewById(R.id.telephone);
        getAuthCode = (Button)view.findViewById(R.id.getAuthCode);
        servicePhone = (TextView)view.findViewById(R.id.service_phone);
        getAuthCode.setOnClickListener(this);


        // The null check keeps an existing service when the view is recreated for the same
        // fragment instance, since fields outlive the fragment's view.
        if(service == null){
            service = App.getRetrofit(getContext()).create(RESTService.class);
        }

        return view;
    }

    //设置服务电话
    public void initSpanner(){
        final String message = getResources().getString(R.string.service_message);
        final String serviceNumber = getResources().getString(R.string.service_phone);
        // setText first replaces any earlier content, so calling initSpanner again yields one
        // message and one number rather than stacking copies.
        servicePhone.setText(message);
        SpannableString spannableString = new SpannableString(serviceNumber);
        // The span runs from index 0 to serviceNumber.length(), so the whole appended number is
        // tappable and the message before it is not.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drawn in colorPrimary with an underline, set on every redraw of the span.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);//是否有下划线
            }
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(getActivity(), "拨打", serviceNumber, "取消", "拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityUtils.callPhone(getContext(),serviceNumber);
                    }
                });
            }
        },0,serviceNumber.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        servicePhone.append(spannableString);
        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpan, so the
        // number would render but not react.
        servicePhone.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty only tests for length zero, so a field holding just spaces passes this
        // check.
        if(TextUtils.isEmpty(telephone.getText().toString())){
            Toast.makeText(getContext(),"请输入您的手机号",Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
