/*
 * Scanner screen built in code: a full-size SurfaceView shows the camera preview, and an optional
 * layout from the LAYOUT_ID argument is inflated on top. The camera opens only once the fragment
 * is resumed and the surface exists, and whichever comes last calls openCamera; onPause closes it.
 * Each preview frame goes to CodeUtils.decode with the preview size. The first non-null result
 * removes the frame callback and is passed to the analyze callback. While open, the camera is also
 * published in CodeUtils.sCamera.
 */
package com.ag.zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 扫码界面：相机预览铺满，定制布局（CodeUtils.setFragmentArgs）叠在上面
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private Camera mCamera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so onResume knows whether it can open
     * the camera now or must wait for the callback.
     */
    private boolean mHasSurface;
    private SurfaceView mSurfaceView;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.mAnalyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mSurfaceView = new SurfaceView(inflater.getContext());
        root.addView(mSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments();
        // -1 means no overlay, which is also the result when there are no arguments.
        int layoutId = args == null ? -1 : args.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) {
            // Inflating against root with attachToRoot false applies FrameLayout params. The
            // overlay is added after the surface, so it draws on top.
            root.addView(inflater.inflate(layoutId, root, false));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder holder = mSurfaceView.getHolder();
        // After a pause with the surface still alive, no new surfaceCreated arrives, so the camera
        // is opened directly.
        if (mHasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        // While the surface exists, the callback stays registered so surfaceDestroyed can still
        // clear the flag.
        if (!mHasSurface) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early when a camera is already held, so repeated calls do not open a second one.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera.
            if (mCamera == null) {
                return;
            }
            // Rotates only the on-screen preview for portrait; the frame bytes given to the
            // callback keep the sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback((data, camera) -> {
                Camera.Size size = camera.getParameters().getPreviewSize();
                String result = CodeUtils.decode(data, size.width, size.height);
                if (result != null && mAnalyzeCallback != null) {
                    // Clearing the callback before delivering stops further frames from being
                    // decoded and the result from being reported twice.
                    camera.setPreviewCallback(null);
                    mAnalyzeCallback.onAnalyzeSuccess(null, result);
                }
            });
            mCamera.startPreview();
            // Published only after the preview has started, so a failed setup never leaves sCamera
            // set.
            CodeUtils.sCamera = mCamera;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases a partly set-up camera so it is not left open after a failure.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            try {
                // The try lets release() still run when stopping the preview throws.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            // Clears the shared reference only if it still points at this fragment's camera.
            if (CodeUtils.sCamera == mCamera) {
                CodeUtils.sCamera = null;
            }
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag check ignores a repeated surfaceCreated while the surface is already known.
        if (!mHasSurface) {
            mHasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is released in onPause.
        mHasSurface = false;
    }
}
