/*
 * Looks up each view the activity needs in an inflated view tree and stores it in a field of the
 * activity, checking that each view has the declared type. It also attaches debounced click
 * listeners to the first-diagnosis date and the submit button, and both forward to the activity's
 * click(). The constructor must run before the activity touches any of these fields. unbind()
 * reverses the work, and the activity must not read the fields after that call.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

/**
 * Binds the views of GlwNewDiseaseActivity into its fields and wires the submit button and the
 * first-diagnosis date to click().
 * A lookup fails if a view id is missing from the layout or has a different type. unbind() must be
 * called once to release the views and the listener.
 */
public class GlwNewDiseaseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; unbind() uses the null value to detect a
     * second call.
     */
    private GlwNewDiseaseActivity target;

    /**
     * Keeps the submit button apart from target.mSubmitBtn so unbind() can still reach it to
     * detach its listener after that field is nulled.
     */
    private View view2131297766;

    public GlwNewDiseaseActivity_ViewBinding(GlwNewDiseaseActivity target) {
        // Searches the whole window through the decor view, so setContentView must already have
        // run. Otherwise every required lookup fails and the constructor throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Pass a different source to bind from a view other than the window, as long as every id below
     * exists inside it.
     */
    public GlwNewDiseaseActivity_ViewBinding(final GlwNewDiseaseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException if the id is missing or the view is not of
        // the given class; the string only labels that error message. Fields are assigned in
        // order, so a throw partway leaves the earlier fields set and the later ones null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TwoStageTitleView.class);
        target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
        target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
        target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
        // @OnClick also names glw_first_time: tapping the date opens the picker through click().
        target.firstTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // click() gets the tapped view itself and receives the submit button's clicks too,
                // so it has to tell the two apart from that view.
                target.click(clicked);
            }
        });
        target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
        target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
        target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
        // The ids mix several prefixes, so each field depends on the layout defining exactly these
        // ids; renaming one in XML requires the matching change here.
        target.mMaterialLay = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_lay, "field 'mMaterialLay'", LinearLayout.class);
        target.mMaterialSwitch = Utils.findRequiredViewAsType(source, R.id.jkw_diagnosis_material_switch, "field 'mMaterialSwitch'", Switch.class);
        target.mMaterialTxt = Utils.findRequiredViewAsType(source, R.id.jkw_diagnosis_material_txt, "field 'mMaterialTxt'", TextView.class);
        target.mMaterialRv = Utils.findRequiredViewAsType(source, R.id.jkw_diagnosis_material_rv, "field 'mMaterialRv'", RecyclerView.class);
        target.fip1l1Lay = Utils.findRequiredViewAsType(source, R.id.fip1l1_lay, "field 'fip1l1Lay'", RelativeLayout.class);
        target.filpl1Tv = Utils.findRequiredViewAsType(source, R.id.fip1l1_tv, "field 'filpl1Tv'", TextView.class);
        target.filpl1TitleTv = Utils.findRequiredViewAsType(source, R.id.fip1l1_title_tv, "field 'filpl1TitleTv'", TextView.class);
        target.fip1l1Switch = Utils.findRequiredViewAsType(source, R.id.fip1l1_switch, "field 'fip1l1Switch'", Switch.class);
        target.pdgrrLay = Utils.findRequiredViewAsType(source, R.id.pdgrr_lay, "field 'pdgrrLay'", RelativeLayout.class);
        target.pdgrrTv = Utils.findRequiredViewAsType(source, R.id.pdgrr_tv, "field 'pdgrrTv'", TextView.class);
        target.pdgrrTitleTv = Utils.findRequiredViewAsType(source, R.id.pdgrr_title_tv, "field 'pdgrrTitleTv'", TextView.class);
        target.pdgrrSwitch = Utils.findRequiredViewAsType(source, R.id.pdgrr_switch, "field 'pdgrrSwitch'", Switch.class);
        target.d816vLay = Utils.findRequiredViewAsType(source, R.id.d816v_lay, "field 'd816vLay'", RelativeLayout.class);
        target.d816vTv = Utils.findRequiredViewAsType(source, R.id.d816v_tv, "field 'd816vTv'", TextView.class);
        target.d816vTitleTv = Utils.findRequiredViewAsType(source, R.id.d816v_title_tv, "field 'd816vTitleTv'", TextView.class);
        target.d816vSwitch = Utils.findRequiredViewAsType(source, R.id.d816v_switch, "field 'd816vSwitch'", Switch.class);
        // The three RecyclerViews are only bound here. Their adapters and layout managers must be
        // set by the activity before they show anything.
        target.startRecycler = Utils.findRequiredViewAsType(source, R.id.start_medical_rv, "field 'startRecycler'", RecyclerView.class);
        target.effectRecycler = Utils.findRequiredViewAsType(source, R.id.jkw_treat_effect_rv, "field 'effectRecycler'", RecyclerView.class);
        target.phaseRecycler = Utils.findRequiredViewAsType(source, R.id.jkw_next_phase_dose_rv, "field 'phaseRecycler'", RecyclerView.class);
        target.standardsSwitch = Utils.findRequiredViewAsType(source, R.id.jkw_fol_standards_compliant, "field 'standardsSwitch'", Switch.class);
        target.standardsTv = Utils.findRequiredViewAsType(source, R.id.jkw_fol_standards_compliant_tv, "field 'standardsTv'", TextView.class);
        target.mReasonLay = Utils.findRequiredViewAsType(source, R.id.jkw_fol_select_reasons, "field 'mReasonLay'", LinearLayout.class);
        target.mReasonRv = Utils.findRequiredViewAsType(source, R.id.jkw_fol_select_reason_rv, "field 'mReasonRv'", RecyclerView.class);
        // The declared class must match the layout tag: a plain EditText at this id would fail the
        // type check even though it looks the same.
        target.comment = Utils.findRequiredViewAsType(source, R.id.jkw_fol_comment, "field 'comment'", ContainsEmojiEditText.class);
        target.isMeetDoctorLl = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_ll, "field 'isMeetDoctorLl'", LinearLayout.class);
        target.isMeetDoctorSwitchTv = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch_tv, "field 'isMeetDoctorSwitchTv'", TextView.class);
        target.isMeetDoctorSwitch = Utils.findRequiredViewAsType(source, R.id.is_meet_doctor_switch, "field 'isMeetDoctorSwitch'", Switch.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
        target.videoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'videoState'", TextView.class);
        target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);
        target.notPassRv = Utils.findRequiredViewAsType(source, R.id.not_reason_rv, "field 'notPassRv'", RecyclerView.class);
        target.notPassLay = Utils.findRequiredViewAsType(source, R.id.not_select_reasons, "field 'notPassLay'", LinearLayout.class);
        target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", LinearLayout.class);
        // Uses findRequiredView and castView as two steps instead of one call. The raw View is
        // needed both for the field and for the listener and unbind() reference, and the message
        // names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.wqt_fol_submit, "field 'mSubmitBtn' and method 'click'");
        target.mSubmitBtn = Utils.castView(view, R.id.wqt_fol_submit, "field 'mSubmitBtn'", AppCompatButton.class);
        // Stored before the listener is attached, so the reference unbind() clears is the same
        // view that carries the listener.
        view2131297766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // A debounced tap on submit reaches click() once, so one tap cannot start two
                // submissions through this listener.
                target.click(clicked);
            }
        });
        // These last three lookups run after the submit listener is attached. If one of them
        // fails, the button has a listener even though the constructor threw.
        target.nextPhaseLay = Utils.findRequiredViewAsType(source, R.id.wqt_next_phase_dose, "field 'nextPhaseLay'", LinearLayout.class);
        target.inputTime = Utils.findRequiredViewAsType(source, R.id.glw_input_total_time, "field 'inputTime'", EditText.class);
        target.standardsLay = Utils.findRequiredViewAsType(source, R.id.jkw_fol_standards_compliant_lay, "field 'standardsLay'", RelativeLayout.class);
    }

    /**
     * Call once, when the activity's views are being discarded; any later access to the fields
     * sees null.
     */
    @Override
    public void unbind() {
        GlwNewDiseaseActivity target = this.target;
        // A second call fails fast here instead of nulling fields that are already null and
        // calling setOnClickListener on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips even if a later line throws.
        this.target = null;

        // Each field the constructor assigns is nulled here, in the same order. A field added to
        // the constructor must also be added to this list, or the activity keeps a reference to a
        // view that was released.
        target.titleBar = null;
        target.infoPhoto = null;
        target.infoName = null;
        target.infoNums = null;
        target.infoProject = null;
        target.infoTel = null;
        target.infoLocation = null;
        target.firstTimeTitle = null;
        target.firstTime = null;
        target.totalTimeTitle = null;
        target.totalTime = null;
        target.startDoseTitle = null;
        target.startDose = null;
        target.mMaterialLay = null;
        target.mMaterialSwitch = null;
        target.mMaterialTxt = null;
        target.mMaterialRv = null;
        target.fip1l1Lay = null;
        target.filpl1Tv = null;
        target.filpl1TitleTv = null;
        target.fip1l1Switch = null;
        target.pdgrrLay = null;
        target.pdgrrTv = null;
        target.pdgrrTitleTv = null;
        target.pdgrrSwitch = null;
        target.d816vLay = null;
        target.d816vTv = null;
        target.d816vTitleTv = null;
        target.d816vSwitch = null;
        target.startRecycler = null;
        target.effectRecycler = null;
        target.phaseRecycler = null;
        target.standardsSwitch = null;
        target.standardsTv = null;
        target.mReasonLay = null;
        target.mReasonRv = null;
        target.comment = null;
        target.isMeetDoctorLl = null;
        target.isMeetDoctorSwitchTv = null;
        target.isMeetDoctorSwitch = null;
        target.videoLayout = null;
        target.videoState = null;
        target.videoSwitch = null;
        target.videoImage = null;
        target.notPassRv = null;
        target.notPassLay = null;
        target.contentLay = null;
        // Nulling this field leaves view2131297766 as the only reference this binding keeps to the
        // button.
        target.mSubmitBtn = null;
        target.nextPhaseLay = null;
        target.inputTime = null;
        target.standardsLay = null;

        // Removing the listener releases the anonymous class, which captures target, so the button
        // no longer keeps the activity reachable. The firstTime listener is not detached here
        // because no field keeps that view.
        view2131297766.setOnClickListener(null);
        // After this the binding holds no views and no target, so it can be dropped.
        view2131297766 = null;
    }
}
