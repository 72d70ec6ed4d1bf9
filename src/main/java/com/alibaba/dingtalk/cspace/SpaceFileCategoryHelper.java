/*
 * Defines seven file categories, each with an icon, a display name, a category string and a
 * statistic string, and shows them in a RecyclerView. FileCategoryAdapter makes one row per entry
 * of its categories array through FileCategoryViewHolder. The holder finds the icon and name views
 * once and fills them on each bind. A row tap reports that row's category to
 * OnFileCategorySelectedCallback. Most adapter and holder methods first ask InstrumentAPI whether
 * their class's $surgeonFlag handles the method's id. If it does, they hand the receiver and
 * arguments to surgeon$dispatch instead of running their own body.
 */
package com.alibaba.dingtalk.cspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import unnamed.AppContextHolder;
import unnamed.DrawableIds;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * The file categories a space list can be filtered by, and the dialog parts that offer them.
 */
public class SpaceFileCategoryHelper {

    /**
     * Told which category the user picked.
     */
    public interface OnFileCategorySelectedCallback {
        void onCategorySelected(Category category);
    }

    /**
     * Each constant pairs a drawable and a string resource for its row with two plain strings.
     * getCategoryString gives the category name (for example "archive" for ZIP) and
     * getStatisticString gives a short key (for example "zip").
     */
    public enum Category {
        /**
         * 枚举定义
         */
        DOC(DrawableIds.file_txt, StringIds.search_type_doc, "document", "doc"),
        ZIP(DrawableIds.file_zip, StringIds.search_type_zip, "archive", "zip"),
        PIC(DrawableIds.file_pic, StringIds.search_type_image, "image", "pic"),
        VIDEO(DrawableIds.file_video, StringIds.search_type_video, "video", "video"),
        AUDIO(DrawableIds.file_audio, StringIds.search_type_audio, "audio", "audio"),
        APP(DrawableIds.file_app, StringIds.search_type_app, "app", "app"),
        OTHER(DrawableIds.file_unkonwn, StringIds.search_type_other, "other", "other");

        Category(int iconResId, int nameResId, String categoryString, String statisticString) {
            mIconResId = iconResId;
            mNameResId = nameResId;
            mCategoryString = categoryString;
            mStatisticString = statisticString;
        }

        /**
         * Package-visible, so onBindViewHolder reads them straight from categories[position].
         */
        int mIconResId;
        int mNameResId;

        private String mCategoryString;
        private String mStatisticString;

        public String getCategoryString() {
            return mCategoryString;
        }

        public String getStatisticString() {
            return mStatisticString;
        }

    }

    /**
     * Passes null to the DDDialog constructor; the constructor is protected, so only subclasses or
     * this package can build one.
     */
    public static class CategoryDialog extends DDDialog {
        private static transient ISurgeon $surgeonFlag;

        protected CategoryDialog() {
            super(null);
        }
    }

    /**
     * context, categories, layoutResId and callback are public and must be set before the
     * RecyclerView asks for rows. getItemCount reads categories.length, and onCreateViewHolder
     * inflates layoutResId with context.
     */
    public static class FileCategoryAdapter extends RecyclerView.Adapter {
        private static transient ISurgeon $surgeonFlag;
        public Context context;
        public Category[] categories;
        public int layoutResId;
        public OnFileCategorySelectedCallback callback;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ISurgeon surgeon = $surgeonFlag;
            // If the hook handles this id, its result is cast to a holder and returned, and the
            // inflation below is skipped.
            if(InstrumentAPI.support(surgeon, "182235573")) {
                return (RecyclerView.ViewHolder) surgeon.surgeon$dispatch("182235573", new Object[]{this, parent, Integer.valueOf(viewType)});
            }
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // attachToRoot is false because the RecyclerView attaches the row itself, while parent
            // still supplies the layout params.
            View itemView = inflater.inflate(this.layoutResId, parent, false);
            FileCategoryViewHolder holder = new FileCategoryViewHolder(itemView);
            return ((RecyclerView.ViewHolder)holder);
        }

        @Override
        public int getItemCount() {
            int count;
            ISurgeon surgeon = $surgeonFlag;
            // A dispatched count comes back boxed and is unboxed. Otherwise the row count is the
            // number of categories, for example 7 when given all Category values.
            if(InstrumentAPI.support(surgeon, "2125855896")) {
                Object result = surgeon.surgeon$dispatch("2125855896", new Object[]{this});
                count = ((Integer)result).intValue();
            }
            else {
                count = this.categories.length;
            }

            return count;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ISurgeon surgeon = $surgeonFlag;
            if(InstrumentAPI.support(surgeon, "-1031149215")) {
                surgeon.surgeon$dispatch("-1031149215", new Object[]{this, holder, Integer.valueOf(position)});
            }
            else {
                (((FileCategoryViewHolder)holder)).bindCategory(this.categories[position].mIconResId, this.categories[position].mNameResId);
                // Without a callback the row is still bound, but no click listener is set on it.
                if(this.callback == null) {
                    return;
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(View view) {
                        ISurgeon clickSurgeon = $surgeonFlag;
                        if(InstrumentAPI.support(clickSurgeon, "128638191")) {
                            clickSurgeon.surgeon$dispatch("128638191", new Object[]{this, view});
                        }
                        else {
                            // position is the value captured when the row was bound, so a tap on a
                            // row bound at position 2 reports categories[2].
                            callback.onCategorySelected(categories[position]);
                        }
                    }
                });
            }
        }
    }

    public static class FileCategoryViewHolder extends RecyclerView.ViewHolder {
        private static transient ISurgeon $surgeonFlag;
        public ImageView iconView;
        public TextView nameView;

        public FileCategoryViewHolder(View view) {
            super(view);
            this.bindViews(view);
        }

        /**
         * Called from the constructor, so iconView and nameView are found before any bindCategory
         * call. The row layout must contain img_icon and tv_name.
         */
        public final void bindViews(View view) {
            ISurgeon surgeon = $surgeonFlag;
            if(InstrumentAPI.support(surgeon, "-2063447638")) {
                surgeon.surgeon$dispatch("-2063447638", new Object[]{this, view});
            }
            else {
                this.iconView = view.findViewById(ViewIds.img_icon);
                this.nameView = view.findViewById(ViewIds.tv_name);
            }
        }

        public void bindCategory(int iconResId, int nameResId) {
            // The try exists so that any Throwable, checked or not, leaves through rethrow$
            // unchanged.
            try {
                ISurgeon surgeon = $surgeonFlag;
                if(InstrumentAPI.support(surgeon, "1687067378")) {
                    surgeon.surgeon$dispatch("1687067378", new Object[]{this, Integer.valueOf(iconResId), Integer.valueOf(nameResId)});
                }
                else {
                    // The drawable and the text are loaded through the application context held by
                    // AppContextHolder, not through the row's own context.
                    com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(this.iconView,
                            AppContextHolder.getInstance().getContext().getResources().getDrawable(iconResId));
                    this.nameView.setText(AppContextHolder.getInstance().getContext().getString(nameResId));
                }
            }
            catch(Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        /**
         * T is inferred as RuntimeException at the call site, so the unchecked cast lets the
         * original Throwable be thrown as is, without wrapping. The RuntimeException return type
         * only lets callers write throw rethrow$(...).
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
