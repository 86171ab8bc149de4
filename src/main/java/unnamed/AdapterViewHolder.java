package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * View Holder for Adapter
 */
public class AdapterViewHolder {
    /**
     * Child views are cached by id and filled lazily by findView, so each id is searched once per
     * inflated row. Setters return this so that calls can be chained.
     */
    private final SparseArray<View> views;
    private View convertView;
    private int position;

    /**
     * The row is inflated without attaching it to the parent. Tagging the view with this holder
     * lets a recycled row find its holder again.
     */
    private AdapterViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * Reuses the holder attached to the convert view, or creates a new one.
     */
    static AdapterViewHolder getOrCreate(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        AdapterViewHolder holder;
        if (convertView == null) {
            holder = new AdapterViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled view must have been created by this class, because its tag is cast back
            // to a holder. A view with any other tag fails the cast.
            holder = (AdapterViewHolder) convertView.getTag();
            // The holder is updated on reuse so it reports the row it now shows.
            holder.setPosition(position);
        }
        return holder;
    }

    /**
     * Get the holder of the adapter.
     *
     * @param context     The context which hold the Adapter.
     * @param convertView The adapter's convert view.
     * @param parent      The adapter's parent view.
     * @param layoutId    The adapter item's root layout id.
     * @return The holder for the item view.
     */
    public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Position -1 marks the holder as having no position, and getPosition then throws.
        return getOrCreate(context, convertView, parent, layoutId, -1);
    }

    /**
     * Retrieve a view by it's ID
     */
    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * Set text value to a TextView
     */
    public AdapterViewHolder setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Set image resource to ImageView
     */
    public AdapterViewHolder setImageResource(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Set image Url to ImageView
     */
    public AdapterViewHolder setImageUrl(int viewId, String url) {
        ImageView view = findView(viewId);
        ImageLoader.load(url, view);
        return this;
    }

    /**
     * Set image Url to ImageView
     */
    public AdapterViewHolder setImageUrlWithPlaceholder(int viewId, String url, int placeholderResId) {
        ImageView view = findView(viewId);
        ImageLoader.load(url, view, placeholderResId);
        return this;
    }

    /**
     * Set background color of view
     */
    public AdapterViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Set background resource of view
     */
    public AdapterViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Set text color of TextView
     */
    public AdapterViewHolder setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Set image drawable to ImageView
     */
    public AdapterViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Set image bitmap to ImageView
     */
    public AdapterViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Set alpha
     */
    public AdapterViewHolder setAlpha(int viewId, float value) {
        findView(viewId).setAlpha(value);
        return this;
    }

    /**
     * Set view visibility
     */
    public AdapterViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE and take no layout space; this method cannot make a view
        // INVISIBLE.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Add touch link
     */
    public AdapterViewHolder linkify(int viewId) {
        TextView view = findView(viewId);
        // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the text
        // into links.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Set Typeface
     */
    public AdapterViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = findView(viewId);
        view.setTypeface(typeface);
        return this;
    }

    /**
     * Set Typeface to multiple views
     */
    public AdapterViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
        }
        return this;
    }

    /**
     * Set Progress
     */
    public AdapterViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Set Progress
     */
    public AdapterViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public AdapterViewHolder setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * Set Rating (float)
     */
    public AdapterViewHolder setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Set Rating (float) with max value
     */
    public AdapterViewHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * Retrieve the convertView
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Retrieve the overall position of the data in the list.
     */
    public int getPosition() {
        if (position == -1) {
            throw new IllegalStateException("Use BaseAdapterHelper constructor " + "with position if you need to retrieve the position.");
        }
        return position;
    }

    public AdapterViewHolder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Finds a view from the cache, or looks it up and caches it.
     *
     * @param viewId the view id
     * @return the view found
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findView(int viewId) {
        // The caller chooses the return type through an unchecked cast. A mismatched view type
        // throws ClassCastException at the caller, and an id missing from the layout gives null.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
