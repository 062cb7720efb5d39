/*
 * Checks that one search keyword finds the matching expert, case and audio, and leaves out a case
 * that does not match. A second keyword with no matches must show the empty view and its message.
 * setUp seeds one expert, two reported cases by the same doctor and one audio. search imitates
 * typing plus the keyboard's search key. shows lays out the results list before looking for text
 * in it.
 */
package com.tw.sylero.ui.cases.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 搜索: one keyword searches the experts, the reported cases and the audios. */
@RunWith(RobolectricTestRunner.class)
public class CaseSearchTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        seed("Cases/Mavin.ashx", "{\"UserNumber\":2001,\"TrueName\":\"李专家\",\"Mavin\":true,\"Specialty\":\"失眠\",\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}");
        for (String c : new String[]{"{\"ID\":301,\"Title\":\"顽固失眠一例\"", "{\"ID\":303,\"Title\":\"慢性咽炎一例\""})
            seed("Cases/Case.ashx", c + ",\"State\":\"Reported\",\"ReleaseDate\":\"2026-11-02 10:00:00\",\"UserNumber\":2001,"
                    + "\"Doctor\":{\"UserNumber\":2001,\"TrueName\":\"李专家\",\"Mavin\":true},\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}");
        seed("Cases/Audio.ashx", "{\"ID\":612,\"Title\":\"失眠的成因\",\"AudioType\":\"Normal\",\"AudioUrl\":\"http://media.example.com/612.mp3\","
                + "\"AudioTime\":600,\"AudioSize\":\"2.0MB\",\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A malformed JSON string throws in the parser and fails setUp before any test runs.
     */
    private void seed(String family, String json) {
        backend.getRecords(family).add(new JsonParser().parse(json).getAsJsonObject());
    }

    /**
     * onEditorAction with IME_ACTION_SEARCH takes the same path as the soft keyboard's search key,
     * so no key events are needed.
     */
    private static void search(EditText keyword, String text) {
        keyword.setText(text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Nothing lays out the RecyclerView in this headless run, and it creates item views only
     * during layout. Measuring 1080 wide and at most 10000 tall, then laying out at that size,
     * binds every seeded result. Each call lays out again, so it sees the adapter's latest data.
     */
    private static boolean shows(RecyclerView results, String text) {
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 1080, 10000);
        return CaseDemoDetailTest.hasText(results, text);
    }

    @Test
    public void keywordFindsTheExpertTheCaseAndTheAudioAndNothingElse() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000134", "secret1");
        CaseDemoDetailTest.caseList(main);
        NormalTitleView title = main.getSupportFragmentManager().findFragmentByTag("CaseIndexFragment").getView().findViewById(R.id.layout_title_view);
        // The search icon is the second right image when that one is visible, otherwise the first.
        Screens.tap(title.getRightImageView2().getVisibility() == View.VISIBLE ? title.getRightImageView2() : title.getRightImageView());

        CaseSearchActivity screen = AppDriver.next(CaseSearchActivity.class);
        EditText keyword = screen.findViewById(R.id.layout_et_search);
        RecyclerView results = screen.findViewById(R.id.layout_recyclerView);
        View empty = screen.findViewById(R.id.layout_null_data_view);
        search(keyword, "失眠");
        AppDriver.waitUntil("the results", () -> shows(results, "顽固失眠一例"));
        assertTrue(shows(results, "李专家"));
        assertTrue(shows(results, "失眠的成因"));
        // This absence check means something only because the wait above has already seen results
        // arrive.
        assertTrue(!shows(results, "慢性咽炎一例"));
        assertEquals(View.GONE, empty.getVisibility());

        search(keyword, "骨折");
        // The previous results stay until the new response comes in, so the test waits for the
        // empty view rather than checking it at once.
        AppDriver.waitUntil("no results", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(CaseDemoDetailTest.hasText(empty, "搜索不到相关内容"));
    }
}
