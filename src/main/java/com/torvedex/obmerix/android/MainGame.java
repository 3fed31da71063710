/*
 * Hosts the Cocos2d-x game in an activity that runs full screen with the system bars hidden, and
 * covers the game view with a background image and logo until onCloseLogoIcon removes them.
 * onCreate registers the activity with the web view and native helpers, stores it in s_instance
 * and shows the splash, while onCreateView builds the GL surface. The static methods reach the
 * live activity only through s_instance, so they rely on onCreate having run first. They copy text
 * to the clipboard, share text, open payment screens, read the manifest platform value and exit.
 */
package com.torvedex.obmerix.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvedex.obmerix.ledu.WxPayActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.utils.PSNative;
import org.go3k.utilities.ZYWebView;

public class MainGame extends Cocos2dxActivity{

    /**
     * Set in onCreate and never cleared; every static method below dereferences it.
     */
    private static MainGame s_instance = null;
    private Cocos2dxGLSurfaceView glSurfaceView;
    private ImageView m_imgView = null;
    private ImageView m_logoView = null;
    private RelativeLayout m_imgLayout = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ZYWebView.setActivity(this);
        PSNative.init(this);
        MainGame.s_instance = this;
        displayLogo();

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView(){
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // hideSystemUI works on glSurfaceView, so the field has to be assigned before this call.
        hideSystemUI();
        // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
        return glSurfaceView;
    }



    // Hide the navigation bar and status bar (immersive sticky mode)
    public void hideSystemUI() {
        glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Visibility flags can be lost while another window holds focus, so they are applied again
        // each time focus returns.
        if (hasFocus) {
            hideSystemUI();

        }
    }

    public void displayLogo(){
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        System.out.print("show logon displayLogodisplayLogodisplayLogodisplayLogo ");


        // The layout is added over the content only once; later calls reuse it.
        if(m_imgLayout == null){
            m_imgLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            addContentView(this.m_imgLayout,linearParams);
        }

        // Both image views are created together, so a null m_imgView also means m_logoView must be
        // rebuilt. onCloseLogoIcon nulls both, so a later call rebuilds them inside the layout
        // that is still attached.
        if(m_imgView == null){
            m_imgView = new ImageView(this);
            m_logoView = new ImageView(this);

            m_imgLayout.addView(m_imgView);
            m_imgLayout.addView(m_logoView);
        }

        m_imgView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar

                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The cast holds because addView on the RelativeLayout gave the view RelativeLayout
        // parameters.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) m_imgView.getLayoutParams();
        linearParams.leftMargin = 0;
        linearParams.topMargin = 0;
        linearParams.width = dm.widthPixels;
        // Height comes from getScreentHeight rather than dm, so on newer systems the background
        // spans the full physical height, while width still uses dm.widthPixels.
        linearParams.height = this.getScreentHeight();

        m_imgView.setLayoutParams(linearParams);
        m_imgView.setImageResource(R.raw.logo_bg);
        m_imgView.setScaleType(ImageView.ScaleType.FIT_XY);


        RelativeLayout.LayoutParams logolinearParams = (RelativeLayout.LayoutParams) m_logoView.getLayoutParams();
        // The logo sits a quarter of the way down, centred horizontally; on a 1920 px tall screen
        // its top margin is 480 px.
        logolinearParams.topMargin = this.getScreentHeight()/4;
        logolinearParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        m_logoView.setLayoutParams(logolinearParams);
        m_logoView.setImageResource(R.raw.logo_company);
        System.out.print("this.getScreentHeight()this.getScreentHeight() " + this.getScreentHeight());
    }

    /**
     * Starts from metrics.heightPixels, then replaces it through reflection: API levels 14 to 16
     * use getRawHeight and 17 and up use getRealSize. If a reflective call throws, the earlier
     * value is kept. For example, metrics reporting 1794 on a panel whose real size is 1920
     * returns 1920 on API 17 and up.
     */
    public int getScreentHeight(){

        WindowManager w = getWindowManager();
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            } catch (Exception ignored) {
            }
        }
// includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                heightPixels = realSize.y;

            } catch (Exception ignored) {
            }
        }
        return heightPixels;
    }

    public static void onCloseLogoIcon(){

        // The null check runs on the calling thread, and the removal is posted to the UI thread
        // because views may only be changed there. The layout itself stays attached; only the two
        // images leave it.
        if(s_instance.m_imgLayout != null && s_instance.m_imgView != null){
            s_instance.runOnUiThread(new Runnable(){
                public void run() {

                    s_instance.m_imgLayout.removeView(s_instance.m_imgView);
                    s_instance.m_imgLayout.removeView(s_instance.m_logoView);
                    s_instance.m_imgView = null;
                    s_instance.m_logoView = null;

                }
            });
        }

    }



    public static void hideNavigationBar(){
        s_instance.runOnUiThread(new Runnable(){
            public void run() {
                s_instance.hideSystemUI();
            }
        });
    }

    /**
     * Reads the integer meta-data entry "platform" from the application's manifest. It returns 0
     * when the package lookup fails, and Bundle.getInt also yields 0 when the key is absent.
     */
    public static int getPlatform() {
        int ret = 0;

        try {
            ApplicationInfo ai = s_instance.getPackageManager().getApplicationInfo(s_instance.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            ret = bundle.getInt("platform");
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.d("getPlatform", "AAAAAAAAAA is " + e.getMessage());
        }

        return ret;

    }

    /**
     * The clipboard work is posted to the UI thread, so the try only covers the posting, not the
     * clipboard call itself.
     */
    public static void makeCopy(final String strContent){
        try
        {
            s_instance.runOnUiThread(new Runnable(){
                public void run() {
                    ClipboardManager cm = (ClipboardManager)MainGame.getContext().getSystemService(Context. CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Message", strContent);
                    cm.setPrimaryClip(clipData);
                }
            });
        }
        catch(Exception e)
        {
        }
    }

    /**
     * A plain-text ACTION_SEND wrapped in a chooser, so any app that accepts shared text can
     * receive it, not only mail clients.
     */
    public static void sendEmail(String strSubject, String strContent){
        final Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, strSubject);
        i.putExtra(android.content.Intent.EXTRA_TEXT, strContent);

        /* Send it off to the Activity-Chooser */
        s_instance.startActivity(Intent.createChooser(i, "Select application"));
    }

    public static void onTouchKeyDown(String keyCode){

    }

    public static void onBuyItem(String platform, String orderInfo)
    {
        onBuyItem2(platform,orderInfo);
    }

    /**
     * platform must equal "wx" or "aliPay" exactly, case included, to open WxPayActivity or
     * AliPayActivity with orderInfo as an extra. Any other value only logs.
     */
    public static void onBuyItem2(String platform, String orderInfo){
        Log.i("PAYMENT", platform+","+orderInfo);
        if (platform.equals("wx")) {
            Intent bIntent = new Intent();
            bIntent.setClass(s_instance, WxPayActivity.class);
            bIntent.putExtra("orderInfo", orderInfo);
            s_instance.startActivity(bIntent);
        }
        if (platform.equals("aliPay")) {
            Intent bIntent = new Intent();
            bIntent.setClass(s_instance, AliPayActivity.class);
            bIntent.putExtra("orderInfo", orderInfo);
            s_instance.startActivity(bIntent);
        }
    }

    public static void onExitCallback(){
        s_instance.finish();
        // Ends the whole process right after finish, so no later lifecycle callback can be relied
        // on.
        System.exit(0);
    }
    static {
        // Runs when the class is first initialised, so the native library is loaded before any
        // instance exists.
        System.loadLibrary("game");
    }
}
