/*
 * Lets a signed-in doctor edit their profile (title, job post, introduction and avatar) and save
 * it to the server. At startup the text views are filled from the cached App.users profile. The
 * title and job pickers fetch option lists over Retrofit, store each name-to-id pair in a map, and
 * write the chosen name into a view. The avatar runs through camera or gallery, then a square crop
 * into a file under the public Pictures folder, then an upload whose returned file name replaces
 * the photo field. Saving looks the displayed names back up in the maps, sends ids, photo and
 * remark, and on HTTP 200 copies them into App.users before closing.
 */
package com.brinetra.doctors.modules.myinfor;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.doctor.bean.QueryJobsBean;
import com.brinetra.doctors.modules.doctor.bean.QueryTitlesBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.FileUtil;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.ImageUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.ufille.UFileOptions;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *医生个人信息维护界面（修改个人信息）
 */
public class InfoMaintainActivity extends BaseAutoActivity implements View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

  private LinearLayout img_back;

  private CircleImageView img_my_head;

  LinearLayout information;

  LinearLayout lin_affiliation_hospital;

  LinearLayout lin_position;

  LinearLayout lin_query_jobs;

  private RelativeLayout lin_skilled;

  LinearLayout lin_type;

  private LinearLayout ll_intro;

  private RelativeLayout save;

  private TextView complete;

  TextView hospital_name;

  TextView intro_name;

  TextView phone_number;

  TextView position_name;

  TextView query_jobs_name;

  TextView skilled_name;

  TextView type_name;

  /**
   * Index of the album entry in R.array.choose_picture, as passed by the chooser dialog to
   * goToSelectPicture; the array order must match these two constants.
   */
  public static final int ACTION_TYPE_ALBUM = 0;

  public static final int ACTION_TYPE_PHOTO = 1;

  private static final int CAMERA_PERM = 1;

  /**
   * Side length in pixels of the square crop output, so the avatar is cropped to 200 by 200.
   */
  private static final int CROP = 200;
  /**
   * Computed once when the class loads and ends with a separator, so file names such as
   * portrait.jpg can be appended directly.
   */
  private static final String FILE_SAVE_PATH =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
          .getAbsolutePath() + File.separator + "CCPAP" + File.separator;

  /**
   * Source image of the current avatar change: the camera target file, or the URI returned by the
   * gallery; its path later sets the upload content type.
   */
  private Uri mOrigUri;
  /**
   * Crop output file and its path, both set by getUploadTempFile and checked by uploadNewPhoto
   * before any upload.
   */
  private File mPortraitFile;
  private String mPortraitPath;

  /**
   * Retrofit请求类
   */
  private RESTService restService;
  /**
   * 外层ScrollView
   */
  private ScrollView parent_scroll;

  /**
   * 弹出框编辑内容对象
   */
  private EditText popContent;

  /**
   * 头像路径
   */
  private String photo;

  //存储职称数据
  private Map<String, String> jobIdMap = new HashMap<>();
  /**
   * Maps a job name from the 职务 list to its id; jobIdMap does the same for the 职称 list. Keys are
   * display names, so two entries with the same name keep only the id put last.
   */
  private Map<String, String> titleIdMap = new HashMap<>();


  /**
   * restService is created before any click can reach changeInfo or the pickers, which all call
   * it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.d(this.getClass().getName());
    restService = App.getRetrofit(this).create(RESTService.class);
    init();
  }

  /**
   * Binds every view and click listener before setData runs, because setData writes into these
   * same views.
   */
  private void init() {
    img_my_head = (CircleImageView) findViewById(R.id.act_info_myhead);
    img_my_head.setOnClickListener(this);
    img_back = (LinearLayout) findViewById(R.id.img_back);
    img_back.setOnClickListener(this);
    save = (RelativeLayout) findViewById(R.id.save);
    save.setOnClickListener(this);
    complete = (TextView) findViewById(R.id.complete);
    complete.setOnClickListener(this);
    lin_affiliation_hospital = (LinearLayout) findViewById(R.id.lin_affiliation_hospital);
    lin_affiliation_hospital.setOnClickListener(this);
    lin_type = (LinearLayout) findViewById(R.id.lin_type);
    lin_type.setOnClickListener(this);
    lin_position = (LinearLayout) findViewById(R.id.lin_position);
    lin_position.setOnClickListener(this);
    lin_query_jobs = (LinearLayout) findViewById(R.id.lin_query_jobs);
    lin_query_jobs.setOnClickListener(this);
    lin_skilled = (RelativeLayout) findViewById(R.id.lin_skilled);
    lin_skilled.setOnClickListener(this);
    ll_intro = (LinearLayout) findViewById(R.id.ll_intro);
    ll_intro.setOnClickListener(this);
    information = (LinearLayout) findViewById(R.id.information);
    phone_number = (TextView) findViewById(R.id.phone_number);
    hospital_name = (TextView) findViewById(R.id.hospital_name);
    type_name = (TextView) findViewById(R.id.type_name);
    position_name = (TextView) findViewById(R.id.position_name);
    query_jobs_name = (TextView) findViewById(R.id.query_jobs_name);
    skilled_name = (TextView) findViewById(R.id.skilled_name);
    intro_name = (TextView) findViewById(R.id.intro_name);
    parent_scroll = (ScrollView) findViewById(R.id.parent_scroll);
    setData();
  }

  /**
   * When App.users is null the views keep their layout defaults and photo stays null.
   */
  private void setData() {
    if (App.users != null) {
      hospital_name.setText(App.users.hospital.name);
      type_name.setText(App.users.department);
      // Each disease name is prefixed with a space, so diseases A and B give " A B"; an empty or
      // null list leaves the text empty.
      String diseases = "";
      if (App.users != null && App.users.diseases != null && App.users.diseases.size() > 0) {
        for (int i = 0; i < App.users.diseases.size(); i++) {
          diseases = diseases + " " + App.users.diseases.get(i).disease.name;
        }
      }
      skilled_name.setText(diseases);
      intro_name.setText(App.users.remark);
      query_jobs_name.setText(App.users.job.name);
      position_name.setText(App.users.title.name);
      // Seeding photo from the profile means a save without a new avatar sends the current one
      // back unchanged.
      photo = App.users.photo;
      // A stored photo is shown through the authorised URL built by UFileOptions; without one, the
      // default head image is used.
      if (App.users.photo != null) {
        GlideUtils.with(InfoMaintainActivity.this, UFileOptions.getAuthUrl(App.users.photo),
            img_my_head);
      } else {
        Glide.with(InfoMaintainActivity.this).load(R.mipmap.default_patient_head_img)
            .into(img_my_head);
      }
    }
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.save:
        changeInfo();
        break;
      // The index of the tapped chooser item goes straight to goToSelectPicture, where it is
      // matched against ACTION_TYPE_ALBUM and ACTION_TYPE_PHOTO.
      case R.id.act_info_myhead:
        //头像更换
        getSelectDialog(InfoMaintainActivity.this, "选择图片",
            getResources().getStringArray(R.array.choose_picture),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                goToSelectPicture(i);
              }
            }).show();
        break;
      case R.id.img_back:
        finish();
        break;
      case R.id.lin_position: //职称
        getDoctorJob();
        break;
      case R.id.ll_intro: //简介
        contentDialog(intro_name);
        break;
      case R.id.lin_query_jobs:  //职务
        getQueryTitles();
        break;

      case R.id.complete: //隐藏滚动区域和完成按钮
        parent_scroll.setVisibility(View.GONE);
        complete.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Sends the edited fields to the server. Ids are found by the text currently shown. If a picker
   * was not opened this session, its map is empty and the lookup yields null, which is passed on
   * as the id.
   */
  private void changeInfo() {
    SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在加载...");
    String manageJobId = jobIdMap.get(position_name.getText().toString());
    String serviceJobId = titleIdMap.get(query_jobs_name.getText().toString());
    String remark = intro_name.getText().toString().trim();
    restService.updateDocById(App.userId, manageJobId, serviceJobId, photo, remark)
        .enqueue(new Callback<Object>() {
          @Override public void onResponse(Call<Object> call, Response<Object> response) {
            // Only status 200 counts as success. Then the new values are copied into App.users so
            // other screens read them without reloading, and the screen closes.
            if (response.code() == 200) {
              dialog.dismiss();
              App.users.photo = photo;
              App.users.title.name = position_name.getText().toString();
              App.users.job.name = query_jobs_name.getText().toString();
              App.users.remark = intro_name.getText().toString().trim();
              Toast.makeText(InfoMaintainActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
              finish();
            } else {
              dialog.dismiss();
              DialogUtils.showErrorDialog(InfoMaintainActivity.this,
                  getResources().getString(R.string.tips_net));
            }
          }

          @Override public void onFailure(Call<Object> call, Throwable t) {
            dialog.dismiss();
            DialogUtils.showErrorDialog(InfoMaintainActivity.this,
                getResources().getString(R.string.tips_net));
          }
        });
  }

  /**
   * 查询职称
   */
  private void getDoctorJob() {
    // The loading dialog is dismissed on every path below: after the picker is built, after the
    // empty-data toast, on an error status and on failure.
    SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在加载...");
    restService.getDoctorQueryJobsList().enqueue(new Callback<QueryJobsBean>() {
      @Override public void onResponse(Call<QueryJobsBean> call, Response<QueryJobsBean> response) {
        if (response.code() == 200) {
          final QueryJobsBean jobs = response.body();
          // A null body, a null list or an empty list shows 没有相关数据 instead of a picker.
          if (jobs != null && jobs.titles != null && jobs.titles.size() > 0) {
            List<QueryJobsBean.JobsBean> titles = jobs.titles;
            // names is index-aligned with titles so the dialog's which index maps back to an
            // entry. A null name becomes "" and is not put in the map.
            final String[] names = new String[titles.size()];
            for (int i = 0; i < titles.size(); i++) {
              if (titles.get(i).name != null) {
                names[i] = titles.get(i).name;
                // jobIdMap is keyed by the name shown in position_name, which changeInfo later
                // reads to find the id.
                jobIdMap.put(titles.get(i).name, titles.get(i).id);
              } else {
                names[i] = "";
              }
            }
            //创建dialog
            android.support.v7.app.AlertDialog.Builder build =
                new android.support.v7.app.AlertDialog.Builder(InfoMaintainActivity.this);
            build.setTitle("请选择职称");
            // -1 means no item starts selected. A tap writes the name into position_name at once,
            // so both buttons only dismiss, and a choice made before 取消 is kept.
            build.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                String tv;
                if (which == 0) {
                  tv = names[0];
                } else {
                  tv = names[which];
                }
                // Blank entries (null names turned into "") are ignored, so tapping one leaves the
                // current text in place.
                if (!TextUtils.isEmpty(tv)) position_name.setText(tv);
              }
            });
            build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            AlertDialog alertDialog = build.create();
            alertDialog.show();
          } else {
            Toast.makeText(InfoMaintainActivity.this, "没有相关数据", Toast.LENGTH_SHORT).show();
          }
          dialog.dismiss();
        } else {
          dialog.dismiss();
          DialogUtils.showErrorDialog(InfoMaintainActivity.this,
              getResources().getString(R.string.tips_net));
        }
      }

      @Override public void onFailure(Call<QueryJobsBean> call, Throwable t) {
        dialog.dismiss();
        DialogUtils.showErrorDialog(InfoMaintainActivity.this,
            getResources().getString(R.string.tips_net));
      }
    });
  }

  /**
   * 职务
   */
  private void getQueryTitles() {
    // Follows the same steps as getDoctorJob, but reads the jobs list of QueryTitlesBean, fills
    // titleIdMap and writes the choice into query_jobs_name.
    SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在加载...");
    restService.getQueryTitlesList().enqueue(new Callback<QueryTitlesBean>() {
      @Override
      public void onResponse(Call<QueryTitlesBean> call, Response<QueryTitlesBean> response) {
        if (response.code() == 200) {
          final QueryTitlesBean titlesBean = response.body();
          // The picker appears only for a non-null, non-empty jobs list; otherwise a toast appears
          // and the loading dialog still closes.
          if (titlesBean != null && titlesBean.jobs != null && titlesBean.jobs.size() > 0) {
            List<QueryTitlesBean.TitlesBean> jobs = titlesBean.jobs;
            final String[] names = new String[jobs.size()];
            for (int i = 0; i < jobs.size(); i++) {
              if (jobs.get(i).name != null) {
                names[i] = jobs.get(i).name;
                titleIdMap.put(jobs.get(i).name, jobs.get(i).id);
              } else {
                names[i] = "";
              }
            }
            android.support.v7.app.AlertDialog.Builder build =
                new android.support.v7.app.AlertDialog.Builder(InfoMaintainActivity.this);
            build.setTitle("请选择职务");
            // The selection writes into query_jobs_name immediately, just as the title picker
            // writes into position_name.
            build.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                String tv;
                if (which == 0) {
                  tv = names[0];
                } else {
                  tv = names[which];
                }
                if (!TextUtils.isEmpty(tv)) query_jobs_name.setText(tv);
              }
            });
            build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            AlertDialog alertDialog = build.create();
            alertDialog.show();
          } else {
            Toast.makeText(InfoMaintainActivity.this, "没有相关数据", Toast.LENGTH_SHORT).show();
          }
          dialog.dismiss();
        } else {
          dialog.dismiss();
          DialogUtils.showErrorDialog(InfoMaintainActivity.this,
              getResources().getString(R.string.tips_net));
        }
      }

      @Override public void onFailure(Call<QueryTitlesBean> call, Throwable t) {
        dialog.dismiss();
        DialogUtils.showErrorDialog(InfoMaintainActivity.this,
            getResources().getString(R.string.tips_net));
      }
    });
  }

  /**
   *弹出修改内容dialog
   */
  private void contentDialog(final TextView tv) {
    View textEntryView = View.inflate(this, R.layout.popup_info_et, null);
    popContent = (EditText) textEntryView.findViewById(R.id.edit_content);
    if (!TextUtils.isEmpty(tv.getText().toString())) {
      popContent.setText(tv.getText().toString());
    }
    // Puts the cursor at the end of the prefilled text; for an empty view the length is 0, which
    // is valid on the empty box.
    popContent.setSelection(tv.getText().toString().length());

    AlertDialog.Builder ad1 = new AlertDialog.Builder(this);
    ad1.setTitle("编辑内容");
    ad1.setView(textEntryView);
    // Cancel discards the edit and clears the box, leaving tv unchanged.
    ad1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        popContent.setText("");
      }
    });
    ad1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // Input is trimmed first, so an entry of only spaces counts as empty and does not replace
        // tv's text.
        String contentInfo = popContent.getText().toString().trim();
        if (contentInfo.equals("")) {
          Toast.makeText(InfoMaintainActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
          tv.setText(contentInfo);
          popContent.setText("");
          dialog.dismiss();
        }
      }
    });
    ad1.show();// 显示弹出框
  }

  /**
   * Builds a plain list dialog whose item taps report their index to listener. The title is set
   * only when non-empty. 取消 sits on the positive button with a null listener, so it just closes
   * the dialog.
   */
  public AlertDialog.Builder getSelectDialog(Context mContext, String title, String[] items,
      DialogInterface.OnClickListener listener) {
    AlertDialog.Builder builder = getDialog(mContext);
    builder.setItems(items, listener);
    if (!TextUtils.isEmpty(title)) {
      builder.setTitle(title);
    }
    builder.setPositiveButton("取消", null);
    return builder;
  }

  /**
   * Kept separate so getSelectDialog and any other caller get a fresh builder for the given
   * context.
   */
  public static AlertDialog.Builder getDialog(Context mContext) {
    return new AlertDialog.Builder(mContext);
  }

  /**
   * @param selection
   * @description 跳转到系统图库或者照相界面。这个方法里面封装了相册和拍照的功能。
   */
  private void goToSelectPicture(int selection) {
    // Any index other than the two constants is ignored, so extra chooser items would do nothing.
    switch (selection) {
      case ACTION_TYPE_ALBUM:
        //访问系统相册
        showImagePick();
        break;
      case ACTION_TYPE_PHOTO:
        //访问系统相机
        startTakePhotoByPermissions();
        break;
      default:
        break;
    }
  }

  /**
   * @description 打开选择图片对话框
   */
  private void showImagePick() {
    // Below KitKat the picker uses ACTION_GET_CONTENT; from KitKat on it uses ACTION_PICK on the
    // external MediaStore images. Both wrap the intent in a chooser and use request code 2, which
    // onActivityResult sends to the crop step.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
      // 使用Intent.ACTION_GET_CONTENT这个Action
      intent.setAction(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      // 取得相片后返回到本画面
      startActivityForResult(Intent.createChooser(intent, getString(R.string.action_select_picture)), 2);
    } else {
      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setType("image/*");
      startActivityForResult(Intent.createChooser(intent, getString(R.string.action_select_picture)), 2);
    }
  }

  /**
   * When the camera permission is missing, the request is made with a rationale message. The
   * annotation makes EasyPermissions call this method again once CAMERA_PERM is granted, and the
   * second pass takes the hasPermissions branch.
   */
  @AfterPermissionGranted(CAMERA_PERM) private void startTakePhotoByPermissions() {
    String[] perms = { Manifest.permission.CAMERA };
    String message = getResources().getString(R.string.str_request_camera_message);
    if (EasyPermissions.hasPermissions(this, perms)) {
      try {
        // Any exception from launching the camera, such as no activity handling the capture
        // intent, is turned into the camera error toast.
        startTakePhoto();
      } catch (Exception e) {
        Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
      }
    } else {
      // Request one permission
      EasyPermissions.requestPermissions(this, message, CAMERA_PERM, perms);
    }
  }

  private void startTakePhoto() {
    // path stays empty unless external storage is mounted, and the empty check below then stops
    // before any intent is built.
    String path = "";
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      path = FILE_SAVE_PATH;
      File dir = new File(path);
      if (!dir.exists()) {
        dir.mkdirs();
      }
    }
    if (TextUtils.isEmpty(path)) {
      T.showShort(this, "没有挂载SD卡，无法保存文件");
      return;
    }
        /* 输出文件 */
    mOrigUri = Uri.fromFile(new File(path, "portrait.jpg"));
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOrigUri);
    // Request code 1 routes the result to startActionCrop(mOrigUri).
    startActivityForResult(cameraIntent, 1);
  }

  /**
   * Picks the crop output location and records it in mPortraitPath and mPortraitFile. The
   * extension comes from the source image's resolved path: a source ending in .png gives
   * portrait.png, and one with no extension gives portrait.jpg. Returns null and shows a message
   * when storage is not mounted.
   */
  private Uri getUploadTempFile(Uri uri) {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      //输出文件
      File savedir = new File(FILE_SAVE_PATH);
      if (!savedir.exists()) {
        savedir.mkdirs();
      }
      // The helper for non-standard URIs is tried first; when it yields an empty path, standard
      // resolution through getAbsoluteImagePath is used.
      String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
      //如果是标准Uri
      if (TextUtils.isEmpty(thePath)) {
        thePath = ImageUtils.getAbsoluteImagePath(this, uri);
      }
      String ext = FileUtil.getFileFormat(thePath);
      ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
      //照片命名
      String cropFileName = "portrait." + ext;
      //裁剪后的照片路径
      mPortraitPath = FILE_SAVE_PATH + cropFileName;
      mPortraitFile = new File(mPortraitPath);
      Uri uri1 = Uri.fromFile(mPortraitFile);
      // The media scanner broadcast asks the system to index the output file.
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1);
      sendBroadcast(intent);
      return uri1;
    } else {
      T.showShort(this, "无法保存上传的头像，请检查SD卡是否挂载");
      return null;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled camera, picker or crop returns here with nothing changed. The request codes are
    // 1 for the camera, 2 for the gallery and 0 for the crop step.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 1: // 如果是调用相机拍照时
        startActionCrop(mOrigUri);
        break;
      case 2: // 如果是直接从相册获取
        // The picked content URI replaces mOrigUri, so uploadNewPhoto later takes the content type
        // from the gallery image's path.
        mOrigUri = data.getData();
        startActionCrop(data.getData());
        break;
      case 0: // 裁剪完成
        uploadNewPhoto();
        break;
    }
  }

  /**
   * Any request code other than CAMERA_PERM starts the camera here, with the same toast on
   * failure.
   */
  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
    // CAMERA_PERM is handled by the @AfterPermissionGranted method.
    if (requestCode == CAMERA_PERM) {
      return;
    }
    try {
      startTakePhoto();
    } catch (Exception e) {
      Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Every denial, whatever its request code, shows the camera error toast and starts nothing.
   */
  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
    Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions handles the request result.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * 上传头像
   */
  private void uploadNewPhoto() {
    // Upload goes ahead only when the crop step produced a path and the file exists on disk;
    // otherwise the title_icon_null message is shown.
    if (TextUtils.isEmpty(mPortraitPath) || (mPortraitFile == null || !mPortraitFile.exists())) {
      T.showShort(this, R.string.title_icon_null);
      return;
    }
    if (mPortraitFile != null) {
      // The content type comes from the source image's path in mOrigUri, not from the cropped file
      // that is uploaded.
      notifyImages(mPortraitFile, mOrigUri.getPath());
    }
  }

  /**
   * 开始裁切照片
   *
   * @param uri
   */
  private void startActionCrop(Uri uri) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(uri));

    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", CROP);
    intent.putExtra("outputY", CROP);
    intent.putExtra("scale", true);
    intent.putExtra("scaleUpIfNeeded", true);
    startActivityForResult(intent, 0);
  }

  /**
   * Uploads the cropped file with UFileOptions.putFile. On success the returned file name becomes
   * photo and is shown at once. The server profile changes only when save later sends photo.
   */
  private void notifyImages(File file, String filePath) {
    SweetAlertDialog sweetAlertDialog = DialogUtils.showDialog(this, "正在上传...");
    cn.ucloud.ufilesdk.Callback callback = new cn.ucloud.ufilesdk.Callback() {
      // Upload progress is ignored; the 正在上传 dialog stays up until success or failure.
      @Override public void onProcess(long l) {

      }

      @Override public void onSuccess(JSONObject response, String fileName) {
        photo = fileName;
        Glide.with(InfoMaintainActivity.this)
            .load(UFileOptions.getAuthUrl(fileName))
            .into(img_my_head);
        sweetAlertDialog.dismiss();
      }

      // On failure photo keeps its previous value, so a later save sends the old avatar.
      @Override public void onFail(JSONObject error) {
        T.showShort(InfoMaintainActivity.this, "头像上传失败");
        sweetAlertDialog.dismiss();
      }
    };
    UFileOptions.putFile(file, FileUtil.getContentTypeByPath(filePath), callback);
  }

  /**
   * Returns the layout whose view ids init looks up with findViewById.
   */
  @Override public int getContentViewId() {
    return R.layout.activity_infomaintain;
  }
}
