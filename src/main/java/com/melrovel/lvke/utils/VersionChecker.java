package com.melrovel.lvke.utils;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * Reads the version name the app store publishes for this app from the app's store page; the
 * result (null when the page cannot be read) comes from get(). The page is the one the system
 * property "lvke.store.url" names when it is set (runs and tests point it at a stand-in), else the
 * store's page of the app.
 */
public class VersionChecker extends AsyncTask<String, String, String> {

    public static final String STORE_URL_PROPERTY = "lvke.store.url";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.melrovel.lvke&hl=en";

    @Override
    protected String doInBackground(String... params) {
        try {
            // The system property, when set, wins over the built-in page. A page that takes over
            // 30 seconds throws an IOException, and the result is null.
            Document page = Jsoup.connect(System.getProperty(STORE_URL_PROPERTY, STORE_URL)).timeout(30000).get();
            Element version = page.selectFirst("[itemprop=softwareVersion]");
            // A page without a softwareVersion element also gives null rather than an exception.
            return version == null ? null : version.text().trim();
        } catch (IOException e) {
            LogUtil.e("VersionChecker", e);
            return null;
        }
    }
}
