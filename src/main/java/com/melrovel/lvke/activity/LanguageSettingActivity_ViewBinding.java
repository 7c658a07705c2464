/*
 * Connects the language-settings screen's views to its fields and click handler, and later undoes
 * that. The two-argument constructor looks up each required view by id in source and stores most
 * of them in target's fields. It attaches a debouncing listener to the tips text and to every
 * language row, and each listener forwards to target.onClick. Rows that only have a click handler
 * are kept just in private fields here, so unbind can detach them. unbind clears the target fields
 * and every listener, and a second call throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
    private LanguageSettingActivity target;

    /**
     * Each of these holds a view that got a click listener in the constructor, so unbind can
     * remove it. For rows with no matching field in target, this is the only reference to the
     * view.
     */
    private View tipsView;
    private View layoutItView;
    private View layoutFrView;
    private View layoutArView;
    private View layoutThView;
    private View layoutEnglishView;
    private View layoutDeView;
    private View layoutEsView;
    private View layoutJaView;
    private View layoutKoView;
    private View layoutChineseView;
    private View layoutPlView;
    private View layoutTrView;
    private View layoutRuView;
    private View layoutTwView;
    private View layoutViView;
    private View layoutPtView;

    /**
     * Uses the activity's decor view as the search root, so the content view must already be set.
     * Otherwise the required lookups find nothing and throw.
     */
    public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException, and the message uses
     * the description string naming the field or method. findRequiredViewAsType and castView also
     * throw when the view is not of the expected class. The local view variable is reused for
     * every clickable view, so each one is copied into its private field before the next lookup
     * overwrites it.
     */
    public LanguageSettingActivity_ViewBinding(final LanguageSettingActivity target, View source) {
        this.target = target;

        View view;
        // These image and title views are only assigned and get no listener, so unbind just nulls
        // them.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mIvEnglish = Utils.findRequiredViewAsType(source, R.id.iv_english, "field 'mIvEnglish'", ImageView.class);
        target.mIvDe = Utils.findRequiredViewAsType(source, R.id.iv_de, "field 'mIvDe'", ImageView.class);
        target.mIvFr = Utils.findRequiredViewAsType(source, R.id.iv_fr, "field 'mIvFr'", ImageView.class);
        target.mIvIt = Utils.findRequiredViewAsType(source, R.id.iv_it, "field 'mIvIt'", ImageView.class);
        target.mIvEs = Utils.findRequiredViewAsType(source, R.id.iv_es, "field 'mIvEs'", ImageView.class);
        target.mIvJa = Utils.findRequiredViewAsType(source, R.id.iv_ja, "field 'mIvJa'", ImageView.class);
        target.mIvChinese = Utils.findRequiredViewAsType(source, R.id.iv_chinese, "field 'mIvChinese'", ImageView.class);
        target.mIvKo = Utils.findRequiredViewAsType(source, R.id.iv_ko, "field 'mIvKo'", ImageView.class);
        target.mIvAr = Utils.findRequiredViewAsType(source, R.id.iv_ar, "field 'mIvAr'", ImageView.class);
        target.mIvPl = Utils.findRequiredViewAsType(source, R.id.iv_pl, "field 'mIvPl'", ImageView.class);
        // The tips view is both a field and a click target. It is fetched as a plain View to
        // attach the listener, then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onClick'");
        target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        tipsView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the
        // main thread has run, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same handler and passes the tapped view as p0, so the
                // activity must tell the rows apart by that view.
                target.onClick(p0);
            }
        });
        target.tvAr = Utils.findRequiredViewAsType(source, R.id.tv_ar, "field 'tvAr'", RegularTextView.class);
        target.mIvTr = Utils.findRequiredViewAsType(source, R.id.iv_tr, "field 'mIvTr'", ImageView.class);
        target.mIvRu = Utils.findRequiredViewAsType(source, R.id.iv_ru, "field 'mIvRu'", ImageView.class);
        target.mIvTw = Utils.findRequiredViewAsType(source, R.id.iv_tw, "field 'mIvTw'", ImageView.class);
        // Each call searches source for its own id, so the interleaved order does not change which
        // view lands in which field. If a later lookup throws, the fields assigned before it stay
        // set.
        view = Utils.findRequiredView(source, R.id.layout_it, "field 'layoutIt' and method 'onClick'");
        target.layoutIt = Utils.castView(view, R.id.layout_it, "field 'layoutIt'", LinearLayout.class);
        layoutItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivVi = Utils.findRequiredViewAsType(source, R.id.iv_vi, "field 'ivVi'", ImageView.class);
        target.ivPt = Utils.findRequiredViewAsType(source, R.id.iv_pt, "field 'ivPt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_fr, "field 'layoutFr' and method 'onClick'");
        target.layoutFr = Utils.castView(view, R.id.layout_fr, "field 'layoutFr'", LinearLayout.class);
        layoutFrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ar, "field 'layoutAr' and method 'onClick'");
        target.layoutAr = Utils.castView(view, R.id.layout_ar, "field 'layoutAr'", LinearLayout.class);
        layoutArView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTh = Utils.findRequiredViewAsType(source, R.id.iv_th, "field 'ivTh'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_th, "field 'layoutTh' and method 'onClick'");
        target.layoutTh = Utils.castView(view, R.id.layout_th, "field 'layoutTh'", LinearLayout.class);
        layoutThView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the rows are bound for clicks only. target has no field for them, so the
        // description mentions just the method, and the view lives only in the private field.
        view = Utils.findRequiredView(source, R.id.layout_english, "method 'onClick'");
        layoutEnglishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_de, "method 'onClick'");
        layoutDeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_es, "method 'onClick'");
        layoutEsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ja, "method 'onClick'");
        layoutJaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ko, "method 'onClick'");
        layoutKoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_chinese, "method 'onClick'");
        layoutChineseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_pl, "method 'onClick'");
        layoutPlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tr, "method 'onClick'");
        layoutTrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ru, "method 'onClick'");
        layoutRuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tw, "method 'onClick'");
        layoutTwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_vi, "method 'onClick'");
        layoutViView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_pt, "method 'onClick'");
        layoutPtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field cleared first, so a second unbind finds null
        // and throws instead of clearing the activity twice.
        LanguageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind must not use them.
        target.mTitleBar = null;
        target.mIvEnglish = null;
        target.mIvDe = null;
        target.mIvFr = null;
        target.mIvIt = null;
        target.mIvEs = null;
        target.mIvJa = null;
        target.mIvChinese = null;
        target.mIvKo = null;
        target.mIvAr = null;
        target.mIvPl = null;
        target.mTvTips = null;
        target.tvAr = null;
        target.mIvTr = null;
        target.mIvRu = null;
        target.mIvTw = null;
        target.layoutIt = null;
        target.ivVi = null;
        target.ivPt = null;
        target.layoutFr = null;
        target.layoutAr = null;
        target.ivTh = null;
        target.layoutTh = null;

        // Each stored view loses its listener, which reaches target through the anonymous class,
        // and then the reference is dropped. The 17 views cleared here are the same 17 that got
        // listeners in the constructor.
        tipsView.setOnClickListener(null);
        tipsView = null;
        layoutItView.setOnClickListener(null);
        layoutItView = null;
        layoutFrView.setOnClickListener(null);
        layoutFrView = null;
        layoutArView.setOnClickListener(null);
        layoutArView = null;
        layoutThView.setOnClickListener(null);
        layoutThView = null;
        layoutEnglishView.setOnClickListener(null);
        layoutEnglishView = null;
        layoutDeView.setOnClickListener(null);
        layoutDeView = null;
        layoutEsView.setOnClickListener(null);
        layoutEsView = null;
        layoutJaView.setOnClickListener(null);
        layoutJaView = null;
        layoutKoView.setOnClickListener(null);
        layoutKoView = null;
        layoutChineseView.setOnClickListener(null);
        layoutChineseView = null;
        layoutPlView.setOnClickListener(null);
        layoutPlView = null;
        layoutTrView.setOnClickListener(null);
        layoutTrView = null;
        layoutRuView.setOnClickListener(null);
        layoutRuView = null;
        layoutTwView.setOnClickListener(null);
        layoutTwView = null;
        layoutViView.setOnClickListener(null);
        layoutViView = null;
        layoutPtView.setOnClickListener(null);
        layoutPtView = null;
    }
}
