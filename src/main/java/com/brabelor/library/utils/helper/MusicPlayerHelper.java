/*
 * Drives audio playback through the application's PlaybackService and switches an ImageView
 * between a playing animation and a static icon. Each getInstance call builds a new helper that
 * fetches the service once; while the service is null, most calls return without doing anything.
 * Callers set a play list and an index or audio ID, then call play. A fresh start hands the list
 * and index to the service and saves the list once to the application and to Realm.
 */
package com.brabelor.library.utils.helper;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.List;

/**
 * 音频播放控制类
 */

public class MusicPlayerHelper {

	private PlaybackService mPlaybackService;

	private PlayList mPlayList;

	private int mPlayIndex;
	private long mAudioID;

	//是否播放 判定 动画
	private AnimationDrawable voiceAnimation = null;
	//播放 动Iv
	private ImageView mImageView;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If the service was missing, this message only fetches it and returns without
			// touching the animation, so another startOrStopAnim call is needed.
			if(mPlaybackService == null){
				mPlaybackService = BaseApplication.getInstance().getPlaybackService();
				return;
			}
			if(mPlaybackService != null && mPlaybackService.isPlaying()){

				startAnim();
			}else{

				stopAnim();
			}
		}
	};

	private MusicPlayerHelper(){

		resetPlaybackService();
	}

	public void resetPlaybackService(){

		mPlaybackService = BaseApplication.getInstance().getPlaybackService();
	}

	/**
	 * Not a singleton: every call returns a new helper with its own list, index and image view.
	 */
	public static MusicPlayerHelper getInstance(){

		return new MusicPlayerHelper();
	}

	public void setPlayIndex(int index){
		mPlayIndex = index;
	}

	public void setPlayAudioID(long id){

		mAudioID = id;
	}

	public PlayList getPlayList(){

		return mPlayList;
	}

	/**
	 * 上一次的播放列表
	 */
	public void setPlayList(PlayList playList){
		// Ignored while the service is null, and the same holds for the list overload.
		if(mPlaybackService == null){
			return;
		}
		mPlayList = playList;
	}

	public void setPlayList(List<AudioPlayer> songs){
		if(mPlaybackService == null){
			return;
		}
		if(mPlayList == null){

			mPlayList = new PlayList();
		}
		// The existing PlayList object is reused, and its cache flag is cleared so the next fresh
		// play saves the new songs.
		mPlayList.setSongs(songs);
		//判定是否缓存过
		mPlayList.mCachePlayList = false;
	}

	public AudioPlayer getPlayingAudio(){
		if(mPlaybackService == null){
			return null;
		}
		return mPlaybackService.getPlayingSong();
	}

	public synchronized void playOrPause() {
		if(mPlaybackService == null){

			return;
		}

		mPlaybackService.setPlayCaseIndexList(true);
		if(mPlaybackService.isPlaying()){
			mPlaybackService.pause();
		}else{
			if(mPlaybackService.getPlayingSong() != null){
				mPlaybackService.play();
			}else{
				// An index of -1 keeps the stored index, and with shouldPause true, a request for
				// the same song toggles playback instead of restarting it.
				play(-1,true);
			}
		}
	}

	public synchronized void play(){
		play(mPlayIndex,false);
	}

	/**
	 * 来自于全局播放器的播放
	 * 这儿要考虑是否是自己 是否在播放列表 然后二段处理
	 */
	public synchronized void playIndexFragment(int index){

		if (mPlaybackService != null) {
			mPlaybackService.setPlayCaseIndexList(true);
		}
		play(index,true);
	}

	public synchronized void play(int index,boolean shouldPause) {
		if(mPlaybackService == null){

			return;
		}
		// A negative index keeps mPlayIndex. A stored audio ID above 0 takes priority over the
		// index and is used once: the list is searched for that ID, and if no song matches,
		// mPlayIndex stays unchanged.
		if (index >= 0){
			if (mAudioID > 0){
				//说明是外部需要制定播放
				for (int i = 0; i < mPlayList.getSongs().size(); i++) {
					if (mPlayList.getSongs().get(i).getID() == mAudioID){
						mPlayIndex = i;
						break;
					}
				}
				mAudioID = 0;
			}else {
				mPlayIndex = index;
			}
		}

		AudioPlayer currentPlayer = mPlayList.getSongs().get(mPlayIndex);
		// The song is compared by ID with the service's current song, so asking for the same song
		// pauses or resumes it instead of starting it again.
		if(shouldPause &&
				mPlaybackService.getPlayingSong() != null &&
				mPlaybackService.getPlayingSong().getID() == currentPlayer.getID()){
			if(mPlaybackService.isPlaying()){
				mPlaybackService.pause();
			}else{
				mPlaybackService.play();
			}
			return;
		}

		mPlaybackService.play(mPlayList,mPlayIndex);
		cachePlayList();
	}

	/**
	 * 缓存播放相关数据
	 * + 缓存播放列表
	 * + 更新数据库
	 */
	public synchronized void cachePlayList(){

		// The flag limits saving to once per list until setPlayList(List) clears it.
		if(!mPlayList.mCachePlayList){

			mPlayList.mCachePlayList = true;
			BaseApplication.getInstance().setPlayList(mPlayList);
			RealmHelper.getInstance().updatePlayList(mPlayList);
			RealmHelper.getInstance().updateAudioDownloadPlayer(mPlayList.getSongs());
		}
	}


	/**
	 * 开始动画
	 */
	public void startAnim() {

		if(mImageView == null){

			return;
		}
		mImageView.setImageResource(R.drawable.music_play_anim);
		// Assumes the resource set just before is an AnimationDrawable, so the cast matches it.
		voiceAnimation = (AnimationDrawable) mImageView.getDrawable();
		voiceAnimation.start();

	}

	/**
	 * 停止动画
	 */
	public void stopAnim() {
		if(mImageView == null){

			return;
		}
		if(voiceAnimation != null && voiceAnimation.isRunning()){

			voiceAnimation.stop();
		}
		// Puts the static icon back whether or not an animation was running.
		mImageView.setImageResource(R.mipmap.thesis_more);
	}


	public void setAnimImageView(ImageView view) {

		this.mImageView = view;
	}

	public void startOrStopAnim() {

		mHandler.sendEmptyMessage(0);
	}
}
