package com.melrovel.lvke.bean;

import java.util.ArrayList;

/**
 * A voice language pack. It serves three uses: a list entry (from the cloud file list, or from the
 * built-in list of getLanguagePackList), the event carrying the language id a device reports, and
 * the parsed download reply (info type 21027), whose fields are in data.
 */
public class LanguagePackBean {

    /**
     * Download reply: {"infoType":21027,"data":{"id":"3","cmd":"...","error":""}}. Null in list
     * entries and events.
     */
    public Data data;

    /**
     * id is separate from languageId. No constructor sets it, so it stays 0 in built-in packs and
     * events until setId is called.
     */
    private long id;
    private String name;
    private String desc;
    private String region;
    private String imgUrl;
    private String auditionUrl;
    private String officialUrl;
    /**
     * JSON object text holding an integer "extendId".
     */
    private String extendData;

    /**
     * languageId is text; in the built-in list it holds a position such as "3".
     */
    private String languageId;
    private String languageTitle;
    private String languageUrl;
    private String languageMd5;
    /**
     * "process" while a download of this pack runs, otherwise null or the last reply command.
     */
    private String state;

    public LanguagePackBean() {
    }

    /**
     * Only the id is set, as in the event carrying a device's language; the other fields stay
     * null.
     */
    public LanguagePackBean(String languageId) {
        this.languageId = languageId;
    }

    public LanguagePackBean(String languageId, String languageTitle, String languageUrl,
                            String languageMd5) {
        this.languageId = languageId;
        this.languageTitle = languageTitle;
        this.languageUrl = languageUrl;
        this.languageMd5 = languageMd5;
    }

    /**
     * The built-in packs of the E series volume screen, one per language id. Builds a new list on
     * every call; the download url and md5 are empty.
     */
    public ArrayList<LanguagePackBean> getLanguagePackList() {
        // The position in this array is the language id, so new titles go at the end, since
        // reordering shifts every id. For example, "Deutsch" is at index 4, so its id is "4".
        String[] titles = {"English", "简体中文", "عربى", "Polskie", "Deutsch", "Русский",
                "Français", "한국어", "日本語", "Español", "Türk", "Português", "Tiếng Việt",
                "Українська Мова"};
        ArrayList<LanguagePackBean> mData = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Ids run from "0" to "13", one per title.
            mData.add(new LanguagePackBean(String.valueOf(i), titles[i], "", ""));
        }
        return mData;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguageTitle() {
        return languageTitle;
    }

    public void setLanguageTitle(String languageTitle) {
        this.languageTitle = languageTitle;
    }

    public String getLanguageUrl() {
        return languageUrl;
    }

    public void setLanguageUrl(String languageUrl) {
        this.languageUrl = languageUrl;
    }

    public String getLanguageMd5() {
        return languageMd5;
    }

    public void setLanguageMd5(String languageMd5) {
        this.languageMd5 = languageMd5;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class Data {
        /**
         * All three are text, so the id "3" in the reply is a string, not a number.
         */
        public String id;
        public String cmd;
        public String error;
    }
}
