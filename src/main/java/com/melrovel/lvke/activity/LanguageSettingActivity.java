/*
 * Lets the user choose the app's display language from a list of rows, each with a check image
 * that marks the current choice. On creation, initData reads the stored "language" code and shows
 * only the matching check image. A row click in onClick maps the row to a Locale kept in
 * targetLocale, and setTips asks for confirmation in a HintDialog. On confirm, setLanguage stores
 * that locale's language code, logs out through TuyaHomeSdk, clears the stored home id and
 * session, and calls LanguageUtils.restartApp with WelcomeActivity, whether logout succeeds or
 * fails. The codes written by setLanguage are the same strings that initData switches on, so the
 * two must be changed together.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.utils.LanguageUtils;
import com.melrovel.lvke.widget.HintDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Locale;

public class LanguageSettingActivity extends BaseActivity {

    /**
     * Each ImageView bound from mIvTw down to ivVi is the check image of one language row. There
     * are sixteen of them, and initData shows at most one.
     */
    @BindView(R.id.iv_tw)
    ImageView mIvTw;
    @BindView(R.id.iv_ko)
    ImageView mIvKo;
    @BindView(R.id.iv_ja)
    ImageView mIvJa;
    @BindView(R.id.iv_it)
    ImageView mIvIt;
    @BindView(R.id.iv_fr)
    ImageView mIvFr;
    @BindView(R.id.iv_es)
    ImageView mIvEs;
    @BindView(R.id.iv_english)
    ImageView mIvEnglish;
    @BindView(R.id.iv_de)
    ImageView mIvDe;
    @BindView(R.id.iv_chinese)
    ImageView mIvChinese;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.iv_pl)
    ImageView mIvPl;
    /**
     * Locale of the last row click that matched a case in onClick. It stays null until such a
     * click, and it is never cleared after the dialog closes, so it carries over between clicks.
     */
    private Locale targetLocale;
    @BindView(R.id.iv_ar)
    ImageView mIvAr;
    @BindView(R.id.iv_ru)
    ImageView mIvRu;
    @BindView(R.id.iv_tr)
    ImageView mIvTr;
    @BindView(R.id.iv_pt)
    ImageView ivPt;
    @BindView(R.id.iv_th)
    ImageView ivTh;
    @BindView(R.id.iv_vi)
    ImageView ivVi;
    @BindView(R.id.layout_th)
    LinearLayout layoutTh;
    @BindView(R.id.layout_it)
    LinearLayout layoutIt;
    @BindView(R.id.layout_fr)
    LinearLayout layoutFr;
    @BindView(R.id.layout_ar)
    LinearLayout layoutAr;
    /**
     * Label of the Arabic row. Its text is set in code in onCreate rather than only in the layout.
     */
    @BindView(R.id.tv_ar)
    RegularTextView tvAr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call returns, so they must already be bound by
        // then.
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The Arabic label string is passed through the view's unicodeWrap before it is set as the
        // row text.
        tvAr.setText(tvAr.unicodeWrap("عربى"));
       // Runs on every creation of the screen, so the check images always reflect the stored
       // choice, including after the restart triggered by setLanguage.
       initData();
    }

    private void initData() {
        // Falls back to "zh" when nothing is stored, so a first visit shows Chinese as checked.
        // Stored values come from Locale.getLanguage in setLanguage; for example, the Spanish row
        // saves "es" from new Locale("es", "ES").
        switch (PrefUtil.getDefault().getString("language", "zh")) {
            // An unknown stored code touches no view, so every check image keeps the visibility
            // given by the layout.
            default:
                break;
            // Each case sets all sixteen check images, one to VISIBLE and the other fifteen to
            // GONE. Adding a language therefore needs a new case plus a GONE line in every
            // existing case.
            case "en"://英文
                mIvEnglish.setVisibility(View.VISIBLE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "de"://德语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.VISIBLE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "fr"://法语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.VISIBLE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "it":// 意大利语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.VISIBLE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "es"://西班牙语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.VISIBLE);
                mIvJa.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "ja"://日语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.VISIBLE);
                mIvTr.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            // Reached both for a stored "zh" and for the fallback value when no language has been
            // saved.
            case "zh"://中文
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.VISIBLE);
                mIvPl.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case"ko"://韩文
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvKo.setVisibility(View.VISIBLE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            // In this case mIvAr is first set GONE and then VISIBLE further down. The later call
            // wins, so the Arabic check image ends up visible.
            case "ar":// 阿拉伯
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvAr.setVisibility(View.VISIBLE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case"pl"://波兰语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvPl.setVisibility(View.VISIBLE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "tr"://土耳其
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvTr.setVisibility(View.VISIBLE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;

            case "ru"://俄语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvRu.setVisibility(View.VISIBLE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            // Matches the string that setLanguage stores for the Taiwan row, which is built as a
            // language code "zh_tw" with no country part.
            case "zh_tw"://中文(台湾)
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvTw.setVisibility(View.VISIBLE);
                mIvRu.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "vi"://越南语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                ivVi.setVisibility(View.VISIBLE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.GONE);
                break;
            case "pt"://葡萄牙语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.VISIBLE);
                ivTh.setVisibility(View.GONE);
                break;
            case "th"://泰语
                mIvEnglish.setVisibility(View.GONE);
                mIvDe.setVisibility(View.GONE);
                mIvFr.setVisibility(View.GONE);
                mIvIt.setVisibility(View.GONE);
                mIvEs.setVisibility(View.GONE);
                mIvJa.setVisibility(View.GONE);
                mIvChinese.setVisibility(View.GONE);
                mIvKo.setVisibility(View.GONE);
                mIvAr.setVisibility(View.GONE);
                mIvPl.setVisibility(View.GONE);
                mIvTr.setVisibility(View.GONE);
                mIvTw.setVisibility(View.GONE);
                mIvRu.setVisibility(View.GONE);
                ivVi.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
                ivTh.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Every listed id routes here. An id with no matching case falls to default and leaves
     * targetLocale as it was.
     */
    @OnClick({R.id.layout_english, R.id.layout_de, R.id.layout_fr, R.id.layout_it, R.id.layout_es, R.id.layout_ja,
            R.id.layout_chinese, R.id.layout_pl, R.id.layout_ko, R.id.layout_tr, R.id.layout_ar, R.id.layout_ru,
            R.id.layout_tw, R.id.layout_vi, R.id.layout_pt, R.id.layout_th, 2131362877})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_chinese:
                // The Locale constants give the stored codes "zh", "en", "ja", "ko", "it", "fr"
                // and "de" through getLanguage.
                targetLocale = Locale.CHINESE;
                break;
            case R.id.layout_english:
                targetLocale = Locale.ENGLISH;
                break;
            case R.id.layout_ja:
                targetLocale = Locale.JAPANESE;
                break;
            case R.id.layout_ko:
                targetLocale = Locale.KOREAN;
                break;
            case R.id.layout_it:
                targetLocale = Locale.ITALIAN;
                break;
            case R.id.layout_fr:
                targetLocale = Locale.FRENCH;
                break;
            case R.id.layout_es:
                // Only the language part "es" is saved later. The "ES" country is dropped by
                // getLanguage.
                targetLocale = new Locale("es", "ES");
                break;
            case R.id.layout_de:
                targetLocale = Locale.GERMAN;
                break;
            case R.id.layout_pl:
                // An empty country leaves a language-only locale, so getLanguage returns "pl". The
                // rows that follow use the same pattern.
                targetLocale = new Locale("pl", "");
                break;
            case R.id.layout_ar:
                targetLocale = new Locale("ar","");
                break;
            case R.id.layout_tr:
                targetLocale = new Locale("tr", "");
                break;
            case R.id.layout_ru:
                targetLocale = new Locale("ru", "");
                break;
            case R.id.layout_tw:
                // "zh_tw" is passed as the language itself. Locale keeps it in lowercase, so
                // getLanguage returns "zh_tw", which is exactly the case string in initData.
                targetLocale = new Locale("zh_tw", "");
                break;
            case R.id.layout_vi:
                targetLocale = new Locale("vi", "");
                break;
            case R.id.layout_pt:
                targetLocale = new Locale("pt", "");
                break;
            case R.id.layout_th:
                targetLocale = new Locale("th", "");
                break;


            default:
                break;
        }
        // The check only matters before any row has matched a case. Once it has, targetLocale
        // stays non-null, and a later unmatched click shows the dialog again for the earlier
        // locale.
        if (targetLocale != null) {
            setTips(targetLocale);
        }


    }

    /**
     * Asks for confirmation before anything is changed. The dialog's cancel callback does nothing,
     * so dismissing it leaves the stored language, the home id and the session untouched.
     */
    public void setTips(Locale locale) {

        // The dialog text comes from the language_tips string resource in the currently applied
        // language.
        new HintDialog(this, getString(R.string.language_tips), new HintDialog.OnSelectListener() {
            @Override
            public void confirm(String password) {
                // Uses the locale parameter captured when the dialog was built, not the
                // targetLocale field, so later row clicks cannot change what this dialog applies.
                // The string passed to confirm is ignored here.
                setLanguage(locale);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * Saves the new code first, so the change is persisted before the asynchronous logout and
     * takes effect even if logout reports an error.
     */
    private void setLanguage(Locale locale) {
        PrefUtil.getDefault().saveString("language", locale.getLanguage());
        // The waiting dialog stays up during the asynchronous logout and is dismissed in both
        // callbacks before the restart.
        showWaitingDialog(R.string.logouting, true);
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                // Resets the stored home id to 0 and the session to an empty string, so the
                // restarted app does not reuse the previous home or session.
                PrefUtil.getDefault().saveLong("homeId", 0L);
                PrefUtil.getDefault().saveString("Session", "");
                // Hands control to LanguageUtils.restartApp, with WelcomeActivity as the target.
                LanguageUtils.restartApp(LanguageSettingActivity.this, WelcomeActivity.class);
            }

            @Override
            public void onError(String s, String s1) {
                // The error path repeats the success path step for step. The language change, the
                // cleared home id and session, and the restart all happen anyway. The error
                // strings s and s1 are ignored.
                dismissWaitingDialog();
                PrefUtil.getDefault().saveLong("homeId", 0L);
                PrefUtil.getDefault().saveString("Session", "");
                LanguageUtils.restartApp(LanguageSettingActivity.this, WelcomeActivity.class);
            }
        });
    }

    /**
     * Supplies the layout whose view ids the bindings and click ids above refer to.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_language_setting;
    }
}
