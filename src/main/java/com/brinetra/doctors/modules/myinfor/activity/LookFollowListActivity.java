/*
 * Shows one follow-up form read-only: patient details, CT and liver-function report status with
 * thumbnail strips, a check video with its question and time, and the conformity result, suggested
 * dose and doctor comment. onCreate builds the Retrofit service, reads the "followupId" extra and
 * binds every view. initData then copies a FollowTable into those views and calls the four section
 * methods, which all read the stored table. Tapping the video cover opens a player for the first
 * video, and photoClick opens a pager over a photo list carried by the tapped image.
 */
package com.brinetra.doctors.modules.myinfor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.custom.ImageTextView.TImageBTextView;
import com.brinetra.doctors.custom.deletable.DeletableImageView;
import com.brinetra.doctors.custom.label.LabelTextView;
import com.brinetra.doctors.modules.myinfor.adapter.FollowTablePictureAdapter;
import com.brinetra.doctors.modules.myinfor.bean.FollowTable;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LookFollowListActivity extends BaseAutoActivity {


    RESTService service;

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = App.getRetrofit(this).create(RESTService.class);
        // An absent extra yields 0.
        id = getIntent().getIntExtra("followupId", 0);
        initVeiws();

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_follow_list;
    }


    /**
     * Set by initData; the section methods and videoClick all read it, so none of them may run
     * before initData.
     */
    FollowTable table;
    CircleImageView head;
    TextView patientName;
    TextView patientNumber;
    TextView patientProjectName;

    TextView patientAge;
    TImageBTextView patientPhone;
    TImageBTextView location;
    TextView suggest;
    RecyclerView ctListView;
    FollowTablePictureAdapter ctAdapter;
    RecyclerView liverListView;
    FollowTablePictureAdapter liverAdapter;

    RoundedImageView videoView;
    LabelTextView question;
    LabelTextView time;

    TextView ctCheckTime;
    TextView liverCheckTime;

    private FrameLayout look_follow_ll;

    TextView videoState;
    TextView ctState;
    TextView liverState;
    ImageView videoStateIcon;
    ImageView ctStateIcon;
    ImageView liverStateIcon;
    private RelativeLayout liver_bg;
    RelativeLayout ctBg;
    RelativeLayout liverBg;
    private LinearLayout liver_tests_ll;
    RelativeLayout videoBg;

    TextView confirmStateView;
    TextView confirmSugget;

    private FrameLayout empty;
    private TextView content;
    private TextView commont;
    private TextView title_name;

    private void initVeiws() {

        look_follow_ll = (FrameLayout) findViewById(R.id.look_follow_ll);
        //头像
        head = (CircleImageView) findViewById(R.id.patient_info_photo_iv);
        patientName = (TextView) findViewById(R.id.patient_info_name);
        patientNumber = (TextView) findViewById(R.id.patient_info_nums);
        patientProjectName = (TextView) findViewById(R.id.patient_info_project);
        patientAge = (TextView) findViewById(R.id.patient_info_age);
        patientPhone = (TImageBTextView) findViewById(R.id.patient_info_tel);
        location = (TImageBTextView) findViewById(R.id.patient_info_location);
        suggest = (TextView) findViewById(R.id.suggest);

        ctBg = (RelativeLayout) findViewById(R.id.ct_bg);
        ctState = (TextView) findViewById(R.id.ct_state);
        ctStateIcon = (ImageView) findViewById(R.id.ct_state_icon);
        ctCheckTime = (TextView) findViewById(R.id.ct_check_time);
        liver_bg = (RelativeLayout) findViewById(R.id.liver_bg);
        liverBg = (RelativeLayout) findViewById(R.id.liver_state_bg);
        liverState = (TextView) findViewById(R.id.liver_state);
        liverStateIcon = (ImageView) findViewById(R.id.liver_state_icon);
        liverCheckTime = (TextView) findViewById(R.id.liver_check_time);
        liver_tests_ll = (LinearLayout) findViewById(R.id.liver_tests_ll);

        videoState = (TextView) findViewById(R.id.video_state);
        videoStateIcon = (ImageView) findViewById(R.id.video_state_icon);

        question = (LabelTextView) findViewById(R.id.question);

        time = (LabelTextView) findViewById(R.id.time);

        videoView = (RoundedImageView) findViewById(R.id.video_btn);

        confirmStateView = (TextView) findViewById(R.id.confirm_state);
        confirmSugget = (TextView) findViewById(R.id.confirm_suggest);

        videoBg = (RelativeLayout) findViewById(R.id.video_bg);

        empty = (FrameLayout) findViewById(R.id.empty);
        content = (TextView) findViewById(R.id.content);
        commont = (TextView) findViewById(R.id.commont);
        ctListView = (RecyclerView) findViewById(R.id.ct_list_view);
        liverListView = (RecyclerView) findViewById(R.id.liver_list_view);

        // Two managers are needed because a RecyclerView owns its LayoutManager and one cannot be
        // attached to both the CT and the liver strip; both scroll horizontally.
        LinearLayoutManager lm1 = new LinearLayoutManager(this);
        lm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager lm2 = new LinearLayoutManager(this);
        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.ctListView.setLayoutManager(lm1);
        this.liverListView.setLayoutManager(lm2);
    }


    /**
     * Fills the whole form from one FollowTable.
     */
    public void initData(FollowTable table) {
        // Stored first because the section methods called at the end read this.table, not the
        // parameter.
        this.table = table;

        // followList and its cpapPatientInfo must be non-null, since every field read below
        // dereferences them.
        patientName.setText(table.followList.cpapPatientInfo.name);
        patientNumber.setText("编号:" + table.followList.followId);


        // Only diseaseId 1 shows the liver-function sections; any other value, including 0, hides
        // them and shows the other project label.
        if (table.followList.diseaseId == 1) {
            patientProjectName.setText("多吉美肝癌援助项目");
            liver_bg.setVisibility(View.VISIBLE);
            liver_tests_ll.setVisibility(View.VISIBLE);
        } else {
            patientProjectName.setText("多吉美肾癌援助项目");
            liver_bg.setVisibility(View.GONE);
            liver_tests_ll.setVisibility(View.GONE);
        }
        // A null photo falls back to the bundled default head image; an empty but non-null string
        // still goes through GlideUtils.
        if (table.followList.cpapPatientInfo.photo != null) {
            GlideUtils.with(this,table.followList.cpapPatientInfo.photo,head);
        } else {
            Glide.with(this).load(R.mipmap.default_patient_head_img).into(head);
        }
        // Zero or a negative age leaves the field blank; for example 56 shows "56岁".
        if (this.table.followList.cpapPatientInfo.age > 0) {
            patientAge.setText(this.table.followList.cpapPatientInfo.age + "岁");
        } else {
            patientAge.setText("");
        }
        patientPhone.setText(table.followList.cpapPatientInfo.telephone);

        location.setText(table.followList.cpapPatientInfo.address);

        ctCheckTime.setText(table.lastCtTime);
        liverCheckTime.setText(table.lastLiverFunctionTestSheet);


        if (table.LastSuggestDose != null) {
            suggest.setText(table.LastSuggestDose);
        } else {
            suggest.setText("");
        }

        ctStateView();
        liverStateView();
        videoStateView();
        isConfirmProject();
    }


    /**
     * The status badge and the thumbnail list are both filled only when ctReportList has items.
     * isHasCt 1 styles the badge as passed, 0 as failed, and any other value hides the badge while
     * still filling the list.
     */
    public void ctStateView() {
        if (table.ctReportList != null && table.ctReportList.size() != 0) {
            if (table.followList.isHasCt == 1) {
                ctState.setText("合格");
                ctState.setTextColor(getResources().getColor(R.color.state_okay));
                ctStateIcon.setImageResource(R.mipmap.state_okay_image);
                ctBg.setBackgroundResource(R.drawable.rect_okay_bg);
            } else if (table.followList.isHasCt == 0) {
                ctState.setText("不合格");
                ctStateIcon.setImageResource(R.mipmap.state_faild_image);
                ctState.setTextColor(getResources().getColor(R.color.state_faild));
                ctBg.setBackgroundResource(R.drawable.rect_faild_bg);
            } else {
                ctBg.setVisibility(View.GONE);
            }
            // A new adapter replaces any earlier one, so calling initData again rebuilds the strip
            // from the new list.
            ctAdapter = new FollowTablePictureAdapter(this, table.ctReportList, Glide.with(this));

            ctListView.setAdapter(ctAdapter);
        } else {
            // Only the badge background is hidden here; ctListView keeps whatever adapter it
            // already had.
            ctBg.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors ctStateView for LiverFunctionTestSheetList and isHasReport, with the same 1, 0 and
     * other-value cases.
     */
    public void liverStateView() {
        if (table.LiverFunctionTestSheetList != null && table.LiverFunctionTestSheetList.size() != 0) {
            if (table.followList.isHasReport == 1) {
                liverState.setText("合格");
                liverState.setTextColor(getResources().getColor(R.color.state_okay));
                liverStateIcon.setImageResource(R.mipmap.state_okay_image);
                liverBg.setBackgroundResource(R.drawable.rect_okay_bg);
            } else if (table.followList.isHasReport == 0) {
                liverState.setText("不合格");
                liverStateIcon.setImageResource(R.mipmap.state_faild_image);
                liverState.setTextColor(getResources().getColor(R.color.state_faild));
                liverBg.setBackgroundResource(R.drawable.rect_faild_bg);
            } else {
                liverBg.setVisibility(View.GONE);
            }
            liverAdapter = new FollowTablePictureAdapter(this, table.LiverFunctionTestSheetList, Glide.with(this));
            liverListView.setAdapter(liverAdapter);
        } else {
            liverBg.setVisibility(View.GONE);
        }
    }

    /**
     * isHasVideo picks the badge style first. A null checkVideoList then hides videoBg even if the
     * status styled it, while a non-null but empty list keeps it and shows an empty cover and
     * time.
     */
    public void videoStateView() {
        if (table.followList.isHasVideo == 1) {
            videoState.setText("合格");
            videoState.setTextColor(getResources().getColor(R.color.state_okay));
            videoStateIcon.setImageResource(R.mipmap.state_okay_image);
            videoBg.setBackgroundResource(R.drawable.rect_okay_bg);
        } else if (table.followList.isHasVideo == 0) {
            videoState.setText("不合格");
            videoStateIcon.setImageResource(R.mipmap.state_faild_image);
            videoState.setTextColor(getResources().getColor(R.color.state_faild));
            videoBg.setBackgroundResource(R.drawable.rect_faild_bg);
        } else {
            videoBg.setVisibility(View.GONE);
        }
        if (table.checkVideoList != null) {
            String coverUrl = "";
            // Only the first video in the list supplies the cover, the time and, in videoClick,
            // the played URL.
            if (table.checkVideoList != null && !table.checkVideoList.isEmpty()) {
                coverUrl = table.checkVideoList.get(0).photo;
            }
            Log.d("tag", "coverUrl = " + coverUrl);

            GlideUtils.with(LookFollowListActivity.this,coverUrl,videoView);
            // checkQuestion is shown in half-width characters; ToDBC needs it to be non-null.
            question.setValue(ToDBC(table.followList.checkQuestion));
            String timeValue = "";
            if (table.checkVideoList != null && !table.checkVideoList.isEmpty()) {
                timeValue = table.checkVideoList.get(0).time;
            }
            time.setValue(timeValue);

            videoView.setOnClickListener(videoClick);
        } else {
            videoBg.setVisibility(View.GONE);
        }
    }

    /**
     * Converts full-width characters to half-width: the ideographic space U+3000 becomes an ASCII
     * space, and each character from U+FF01 to U+FF5E is shifted down by 65248 (0xFEE0) onto
     * ASCII. For example 'Ａ' (U+FF21, 65313) becomes 65313 - 65248 = 65, which is 'A'; all other
     * characters, such as CJK text, pass through unchanged.
     */
    private String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Replaces four full-width punctuation marks with their ASCII forms, deletes 『 and 』, then
     * trims surrounding whitespace; for example "【a】！" becomes "[a]!". str must be non-null.
     */
    private String stringFilter(String str) {
        String newStr = str.replaceAll("【", "[").replaceAll("】", "]").
                replaceAll("！", "!").replaceAll("：", ":");//替换中文标号
        String regEx = "[『』]"; //清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(newStr);
        return m.replaceAll("").trim();
    }

    public void isConfirmProject() {
        // isConform 1 shows yes and any other value shows no, so 0 also reads as no.
        if (table.followList.isConform == 1) {
            confirmStateView.setText("是");
        } else {
            confirmStateView.setText("否");
        }
        if (table.followList.suggestDose != null) {
            // The dose and its unit are joined with nothing between them, so dose 400 and unit
            // "mg" give "400mg".
            confirmSugget.setText(table.followList.suggestDose + "" + table.followList.suggestDoseUnitString);
        } else {
            confirmSugget.setText("");
        }
        // The doctor comment goes into the view named commont; a null comment becomes an empty
        // string.
        if (table.doctorComment != null) {
            commont.setText(table.doctorComment + "");
        } else {
            commont.setText("");
        }
    }

    /**
     * The tapped view must be a DeletableImageView whose getObj returns a PhotoInfo, and its
     * photoList must really be an ArrayList, or the casts throw ClassCastException. The pager
     * always opens at index 0.
     */
    public View.OnClickListener photoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FollowTablePictureAdapter.PhotoInfo info = (FollowTablePictureAdapter.PhotoInfo) ((DeletableImageView) v).getObj();
            Intent intent = new Intent(LookFollowListActivity.this, ViewPagerActivity.class);
            intent.putStringArrayListExtra("PHOTO_LIST_KEY", (ArrayList<String>) info.photoList);
            intent.putExtra("POSITION_KEY", 0);
            startActivity(intent);
        }
    };
    public View.OnClickListener videoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String videoUrl = "";
            // Plays only the first video; a missing list or an empty url returns without opening
            // the player.
            if (table.checkVideoList != null && !table.checkVideoList.isEmpty()) {
                videoUrl = table.checkVideoList.get(0).url;
            }
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }

            // The URL returned by getAuthUrl is passed under both VIDEO_URL and VIDEO_LOCAL_URL.
            String videoUrl1 = UFileOptions.getAuthUrl(videoUrl);
            Intent intent = new Intent(LookFollowListActivity.this, SmallVideoPlayer.class);
            intent.putExtra("VIDEO_URL", videoUrl1);
            Log.d("tag", "videoPath + " + videoUrl1);
            intent.putExtra("VIDEO_LOCAL_URL", videoUrl1);
            startActivity(intent);

        }
    };

}
