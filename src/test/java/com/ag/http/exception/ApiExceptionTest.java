package com.ag.http.exception;

import static org.junit.Assert.assertEquals;

import com.tw.sylero.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {
    @Test
    public void everyHttpCodeGivesTheUnknownErrorMessage() {
        assertEquals("未知错误", new ApiException(ApiException.NOT_FOUND).getMessage());
        assertEquals("未知错误", new ApiException(200).getMessage());
        // the resource apk made by aapt is the one Robolectric reads
        assertEquals("Sylero", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
