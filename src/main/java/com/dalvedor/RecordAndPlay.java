/*
 * Holds the shared state for microphone capture, voice-changed replay and saving to WAV, all at
 * 44100 Hz, mono, 16-bit PCM. The constructor builds the AudioRecord and, only if it initializes,
 * the AudioTrack, the configured STInterface and the save list. The public start and stop methods
 * only flip the flags isReadyRecord, canRecording, canToSave and canplayVedio, which RecordThread
 * and PlaybackThread read directly from these package-visible fields. SaveAudioFile passes the
 * collected arrays and their sample count to WavIO.
 */
package com.dalvedor;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.ArrayList;

public class RecordAndPlay {
	
	private static final int[] SAMPLE_RATES={44100,22050,11025,8000};
	
	//录制声道
	static final int channelConfiguration_Record         =AudioFormat.CHANNEL_IN_MONO;
	
	//播放声道
	static final int channelConfiguration_Track        =AudioFormat.CHANNEL_OUT_MONO;
	
	//采样率
	static final int frequency                            =44100;
	
	//音频格式：pcm 编码；
	static final int audioEncoding                            =AudioFormat.ENCODING_PCM_16BIT;
	

	/**
	 * RecordThread assigns these to curState: start_record and recording while loud audio is
	 * queued, then stop_record, start_play and stop_play around each replay.
	 */
	public enum RPState{
		start_record,//开始录音
		start_play,
		stop_play,
		stop_record,
		recording//录音中
	};
	
	/**
	 * 录音、播放状态回调
	 */
	public interface RPListener{
		void RP_OnStartRecord();
		void RP_OnStopRecord();
		void RP_OnStartPlay();
		void RP_OnStopPlay();
		void RP_OnError();
	}
	
	private final Object obj=new Object();
	
	/**
	 * 录音设备
	 */
	AudioRecord audioRecord;
	
	/**
	 * 播放设备
	 */
	AudioTrack audioTrack;
	
	/**
	 * 录音缓冲区大小
	 */
	int recBufSize;
	
	/**
	 * 播放缓冲区大小
	 */
	int playBufSize;
	
	/**
	 * 录音缓冲区
	 */
	short[] bufferRead;
	
	/**
	 * 当前缓冲区中的最大采样值
	 */
	int maxSampleValue=0;
	
	/**
	 * 排队数据 ，用于播放(采集到声音时调用RP_OnStartRecord，开始播放前调用RP_OnStopRecord) 
	 */
	ArrayList<short[]> mReadData=new ArrayList<short[]>();
	
	/**
	 * 录音(视频)状态
	 */
	RPState curState;
	
	/**
	 * 是否准备录音
	 */
	boolean isReadyRecord;
	
	/**
	 * 是否可以录音，用于播放
	 */
	boolean canRecording;
	
	/**
	 * 是否可以保存，用于保存录音数据
	 */
	boolean canToSave;
	
	/**
	 * 是否可以播放视频,播放录音数据
	 */
	boolean canplayVedio;
	
	public STInterface soundtouch=null;
	
	RPListener mListener=null;
	
	/**
	 * A buffer counts as sound only when its sampled peak, maxSampleValue, exceeds 4000 out of the
	 * 16-bit maximum of 32767.
	 */
	int SpeakTag=4000;
	public RecordAndPlay(RPListener listener){
        mListener=listener;
		
		//获取录音最小缓冲区
		recBufSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration_Record, audioEncoding);
		playBufSize = AudioTrack.getMinBufferSize(frequency, channelConfiguration_Track, audioEncoding);
			
		//构造AudioRecord 参数:录音源  采样率  声道  音频格式 缓冲区大小 
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
				channelConfiguration_Record, audioEncoding,
				recBufSize);
		 		      
		// On failure only the log line runs, so audioTrack, soundtouch and arrayPCMDataToSave stay
		// null.
		if ( AudioRecord.STATE_INITIALIZED != audioRecord.getState()) {
			Log.d("Error", "new AudioRecod");
		} else	      
		{
			//构造AudioTrack参数：音频流类型 采样率  声道  音频格式 缓冲区大小 播放方式
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
					frequency, channelConfiguration_Track,
					audioEncoding, playBufSize, AudioTrack.MODE_STREAM);
			
			// Configured once for one channel at the capture rate; every later process call, in
			// primeSoundTouch and RecordThread, uses these settings.
			soundtouch=new STInterface();
			soundtouch.createSoundTouch();
			soundtouch.getVersion();
			soundtouch.setChannels(1);
			soundtouch.setSampleRate(frequency);
			soundtouch.setRateChange(1.35f);
			soundtouch.setTempoChange(0.0f);
			soundtouch.setPitchSemiTones(5.37f);
			soundtouch.setSettingAAFILTER(0);
			soundtouch.setSettingQUICKSEEK(0);
			soundtouch.setSettingSpeech(1);
			arrayPCMDataToSave=new ArrayList<short[]>();
			initStatus();
			primeSoundTouch();
		}
	}
	
	/**
	 * Feeds ten zero-filled buffers of recBufSize samples through process before any real audio;
	 * each also replaces bufferRead.
	 */
	private void primeSoundTouch() {
        for(int i=0;i<10;i++)
		{
		 bufferRead = new short[recBufSize];
		 soundtouch.process(bufferRead, recBufSize);
		}
	}

	private void initStatus() {
		isReadyRecord=false;
		canRecording=false;
		canToSave=false;
		canplayVedio=false;		
	}

	/**
	 * isReadyRecord is set before the thread starts because RecordThread's loop exits at once if
	 * it reads false. Each call starts a new thread; startRecord and starVedio call this only when
	 * isRunning is false.
	 */
	public void ReadyRecordAndPlay(){
		isReadyRecord=true;
		new RecordThread(this).start();
	}
	
	public void canSave(){
		canToSave=true;
	}
	public void canListen(){
		canRecording=true;
	}
	
	public boolean isCanRecording(){
		return canRecording;
		
	}
	
	public void setCanRecording(boolean canListen)
	{
		canRecording=canListen;
		
	}
	
	public boolean isCanToSave()
	{
		return canToSave;
	}
	
	public void setCanToSave(boolean canSave)
	{
		canToSave=canSave;
		
	}
	
	public void setCanplayVedio(boolean canPlay)
	{
		canplayVedio=canPlay;
	}
	
	public boolean isRunning()
	{
		return isReadyRecord;
	}
	public int PCMSize=0;

	
	//用于将所录音频保存
	ArrayList<short[]> arrayPCMDataToSave;
	/**
	 * 以文件路径命名保存录制的采集到的声音，默认采样位数16位，单体道，PCM编码
	 * @param strFileName
	 * @param tempo 传给WavIO.save的参数
	 */
	public void SaveAudioFile(String strFileName,float tempo)
    {
        // 采样数换算为字节数（16位）
        PCMSize*=2;
        
        // PCMSize counts samples, so after doubling it is the data byte count for the header: two
        // arrays of 1024 samples give 2048, written as 4096. The list and counter are reset
        // whether or not save returns true.
        WavIO mWavFile=new WavIO(strFileName);
		mWavFile.save(strFileName, arrayPCMDataToSave, PCMSize, tempo);
		arrayPCMDataToSave.clear();
		PCMSize=0;

    }
	
	public RPState getCurState(){
		return curState;
	}
	
	 /** 
     * 停止录音
     **/
    public void StopRecord(){
    // The capture thread is ended only when saving is also off; otherwise it keeps running for
    // saving and only listening stops.
    if(!isCanToSave())
    	StopRecordOrPlay();
    setCanRecording(false);
    }
    
    public void StopRecordOrPlay(){
    	isReadyRecord=false;
    }

	public void stopVedio()
	{
		// Mirrors StopRecord: the thread ends only if listening is already off.
		if(!isCanRecording())
	    	StopRecordOrPlay();
		setCanToSave(false);
	}
	public void starVedio()
	{
		// canToSave is read by RecordThread on each pass, so saving starts with the next read.
		if(!isRunning())
		{
			ReadyRecordAndPlay();
		}
		canToSave=true;
	}
	
	public void startRecord(){
		Log.e("####","startRecord            111"+isReadyRecord);
		// Same pattern as starVedio, but turning on listening and replay.
		if(!isRunning())
		{
			ReadyRecordAndPlay();
		}
		canRecording=true;
	}
	
	
	public void stopRecordAnVedio()
	{
		// The running RecordThread leaves its loop at its next check and stops both devices.
		isReadyRecord=false;
		canRecording=false;
		canToSave=false;
	}
	
	  /**
     * 播放录音数据
     */
    public   void playVedioSound() {
        // The flag is set before the thread starts so PlaybackThread enters its loop; it plays the
        // list RecordThread fills while canToSave is true.
        canplayVedio=true;
    	new PlaybackThread(this).start();    
    }
}
