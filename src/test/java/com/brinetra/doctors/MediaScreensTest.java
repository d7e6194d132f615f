/*
 * Feeds ViewPagerActivity and SmallVideoPlayer with files uploaded to the server's /ufile/ store
 * and checks what each screen shows. put() stores a body under a content type and returns its
 * address. png() renders a small single-colour image so the viewer has real bytes to decode. The
 * picture test passes the address list and start position as Intent extras. The video test picks a
 * project first, builds the file address with UFileOptions, and then fires the VideoView shadow's
 * listeners by hand.
 */
package com.brinetra.doctors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.ufille.UFileOptions;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The picture viewer and the video player the follow-up screens open, fed from the server's file store. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private String put(String name, byte[] body, String type) throws Exception {
        // The address is the server's base URL plus /ufile/ and the name; the same address is
        // later fetched again by the screens.
        String url = standIn.server.baseUrl() + "/ufile/" + name;
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse(type), body)).build()).execute().close();
        return url;
    }

    private static byte[] png(int rgb) throws Exception {
        // Every pixel of a 20×10 RGB image gets the one colour, and the image is encoded as PNG in
        // memory.
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void pictureViewerShowsBothPicturesAndSwipes() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(put("before_1.png", png(0xff0000), "image/png"));
        photos.add(put("before_2.png", png(0x0000ff), "image/png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class);
        // POSITION_KEY selects the first page, and the indicator shows the position plus one over
        // the list size, here "1/2".
        intent.putExtra("POSITION_KEY", 0);
        intent.putStringArrayListExtra("PHOTO_LIST_KEY", photos);
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        TextView indicator = viewer.findViewById(R.id.page_indicator);
        assertEquals("1/2", indicator.getText().toString());

        pager.setCurrentItem(1, true);
        // A smooth scroll settles through posted frames, so the test waits for the pager to report
        // page 1 before reading "2/2".
        StandInRule.waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("2/2", indicator.getText().toString());
        // The pictures load asynchronously; both page views must exist and hold decoded drawables
        // before the tap.
        StandInRule.waitFor(() -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // a tap closes the viewer
        pager.getChildAt(1).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheUploadedVideo() throws Exception {
        Activity login = StandInRule.launch();
        StandInRule.pickProject(login, "格列卫");
        // The video body is never decoded, only compared byte for byte after it is fetched back.
        byte[] video = new byte[4096];
        put("video_1.mp4", video, "video/mp4");
        // as FollowListDeatils passes it: the file's address as both the remote and the local extra
        String url = UFileOptions.getAuthUrl("video_1.mp4");
        Intent intent = new Intent(login, SmallVideoPlayer.class);
        intent.putExtra(Contacts.VIDEO_URL, url);
        intent.putExtra(Contacts.VIDEO_LOCAL_URL, url);
        SmallVideoPlayer player = Robolectric.buildActivity(SmallVideoPlayer.class, intent).setup().get();
        ShadowVideoView shadow = Shadows.shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The VideoView must be pointed at exactly that address.
        assertEquals(url, shadow.getVideoURIString());
        // Fetching the address must return the uploaded bytes, which shows the string resolves to
        // the stored file.
        assertArrayEquals(video, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // The cover stays visible until the player reports it is prepared.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_cover).getVisibility());

        // the host has no video decoder: the shadow reports the video ready
        shadow.getOnPreparedListener().onPrepared(null);
        // Once prepared, the video is started and both the cover and the loading view are gone.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.video_cover).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.video_loading).getVisibility());
        // Any error callback is expected to end in the failure toast.
        shadow.getOnErrorListener().onError(null, 1, 0);
        assertEquals("视频播放失败", ShadowToast.getTextOfLatestToast());
    }
}
