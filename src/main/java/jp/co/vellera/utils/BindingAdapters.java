package jp.co.vellera.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;

/**
 * Static adapters called from the data-binding classes. Sizes given as int are in dp.
 */
public class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * Loads the image at the url into the view; a null or empty url clears it.
     */
    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null);
    }

    /**
     * Loads the image at the url into the view, with rounded corners of radiusDp when given.
     */
    public static void loadImage(ImageView view, String url, Integer radiusDp) {
        if (TextUtils.isEmpty(url)) {
            // Clearing the Glide request first keeps an earlier load for this view from landing
            // after the image has been cleared.
            GlideApp.with(view.getContext()).clear(view);
            view.setImageDrawable(null);
            return;
        }
        GlideRequests requests = GlideApp.with(view.getContext());
        // A null, zero or negative radius loads the image as it is, with no transform.
        if (radiusDp != null && radiusDp > 0) {
            int radiusPx = DimensionUtils.dpToPx(view.getContext(), radiusDp);
            requests.load(url).transform(new RoundedCorners(radiusPx)).into(view);
        } else {
            requests.load(url).into(view);
        }
    }

    /**
     * Shows the HTML text; null shows nothing.
     */
    public static void setHtmlText(TextView view, String html) {
        if (html == null) {
            view.setText(null);
            return;
        }
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Shows the plural of pluralsRes that fits the number in value (digits only, so "1,000" counts
     * 1000), with value as its format argument.
     */
    public static void setPlurals(TextView view, String value, int pluralsRes) {
        // A null value, or one with no digits at all, counts as 0.
        int quantity = 0;
        if (value != null) {
            // Every non-digit is dropped, so "1,000 pt" counts 1000, "-5" counts 5 and "1.5"
            // counts 15.
            String digits = value.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                try {
                    quantity = Integer.parseInt(digits);
                } catch (NumberFormatException e) {
                    // A number with more digits than an int holds picks the plural for
                    // Integer.MAX_VALUE rather than throwing.
                    quantity = Integer.MAX_VALUE;
                }
            }
        }
        // The format argument is the value as given, not the count, so "1,000" keeps its comma; a
        // null value formats as an empty string.
        view.setText(view.getResources().getQuantityString(pluralsRes, quantity,
                value == null ? "" : value));
    }

    /**
     * Sets the top margin from dp; a view whose layout params carry no margins is left unchanged.
     */
    public static void setMarginTop(View view, int marginDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin =
                    DimensionUtils.dpToPx(view.getContext(), marginDp);
            // The params are set back so the view is laid out again with the new margin.
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets the bottom margin from dp; a view whose layout params carry no margins is left
     * unchanged.
     */
    public static void setMarginBottom(View view, int marginDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin =
                    DimensionUtils.dpToPx(view.getContext(), marginDp);
            view.setLayoutParams(params);
        }
    }

    /**
     * Rounds the card's two top corners by radiusDp (0 makes them square).
     */
    public static void setTopCornerRadius(MaterialCardView view, int radiusDp) {
        float radius = DimensionUtils.dpToPx(view.getContext(), radiusDp);
        // The builder starts from the current shape, so the bottom corners keep their family and
        // size.
        view.setShapeAppearanceModel(view.getShapeAppearanceModel().toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build());
    }

    /**
     * Rounds the card's two bottom corners by radiusDp (0 makes them square).
     */
    public static void setBottomCornerRadius(MaterialCardView view, int radiusDp) {
        float radius = DimensionUtils.dpToPx(view.getContext(), radiusDp);
        // The builder starts from the current shape, so the top corners keep their family and
        // size.
        view.setShapeAppearanceModel(view.getShapeAppearanceModel().toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                .build());
    }

    /**
     * A tap opens the url in the browser; an empty url leaves the view without a click action.
     */
    public static void onClickToUrl(View view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setOnClickListener(null);
            // Clickable is turned off explicitly, because removing the listener does not undo it.
            view.setClickable(false);
            return;
        }
        // Each bind replaces the listener, so a rebound view opens only its latest url.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                v.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No app can open the url: the tap does nothing.
            }
        });
    }
}
