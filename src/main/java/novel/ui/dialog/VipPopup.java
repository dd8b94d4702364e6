/*
 * Shows a full-screen focusable popup holding an image loaded from a URL, plus a close image; a
 * tap on either image dismisses it. showAtLocation stores today's date under vipshowdate in
 * EventLogger and dims the host activity to 0.7 alpha before showing. VipPopupDismissListener
 * restores alpha 1.0 on dismiss. The constructor loads the image at once, so the URL must be known
 * when the popup is built.
 */
package novel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.utils.DateUtils;
import com.x.mvp.utils.PhoneScJudge;
import com.x.mvp.widget.glide.GlideTransformation;

import java.util.Date;

import novel.utils.EventLogger;
import novel.utils.ScreenUtils;

public class VipPopup extends PopupWindow implements View.OnClickListener {

  private View contentView;
  private ImageView vipImage;
  private VipListener listener;
  private ImageView finishImage;
  /**
   * Activity whose window is dimmed on show; the same Activity is given to the dismiss listener to
   * undo the dim.
   */
  private Activity activity;

  public VipPopup(Activity ctx, final Context context, String Url) {
    super(context);
    this.activity = ctx;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = inflater.inflate(R.layout.layout_vip_pop, null);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setContentView(contentView);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable());
    setOnDismissListener(new VipPopupDismissListener(this, ctx));
    loadImage(Url);
  }

  public void setUrl(String url) {
  }

  private void loadImage(String url) {
    vipImage = contentView.findViewById(R.id.iv_vip);
    int w = ScreenUtils.getScreenWidth();
    // Height is 1.25 times the screen width, so a 1080 px wide screen gives 1350 px; this size is
    // set on the image view before loading.
    int h = (int) (1.25 * w);
    PhoneScJudge.SetViewWH(vipImage, w, h);
    Log.i("ubai------", "ubai----" + w + "ubai------" + (int) (w * 1.27));
    finishImage = contentView.findViewById(R.id.iv_finish);
    // Glide centre-crops the image into that box and decodes it as RGB_565. At two bytes per pixel
    // this uses half the memory of ARGB_8888 but drops alpha. A cross-fade plays when the image
    // arrives.
    Glide.with(vipImage.getContext()).load(url).apply(new RequestOptions().centerCrop()
        .format(DecodeFormat.PREFER_RGB_565)
        .transform(new GlideTransformation(vipImage.getContext(), 5)))
        .transition(DrawableTransitionOptions.withCrossFade()).into(vipImage);
    vipImage.setOnClickListener(this);
    finishImage.setOnClickListener(this);
  }

  public void setWindowAlpha(Activity activity, float alpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    // Exactly 1.0F clears FLAG_DIM_BEHIND and any other value adds it; lp.alpha sets the whole
    // window's opacity.
    if (alpha == 1.0F) {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    } else {
      //让背景变暗
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    activity.getWindow().setAttributes(lp);
  }

  @Override public void onClick(View v) {
    dismiss();
  }

  @Override public void showAtLocation(View parent, int gravity, int x, int y) {
    EventLogger.getInstance().putString("vipshowdate", DateUtils.getSdfYyyymmdd(new Date()));
    setWindowAlpha(activity, 0.7F);
    super.showAtLocation(parent, gravity, x, y);
  }

  public void setListener(VipListener listener) {
    this.listener = listener;
  }

  public interface VipListener {
    void onConfirm();

    void onClose();
  }
}
