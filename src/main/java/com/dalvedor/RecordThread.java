/*
 * Runs the capture loop for a RecordAndPlay: while isReadyRecord holds, it reads microphone
 * buffers whenever saving or listening is on. When saving, each buffer goes to the save list as a
 * copy, or as silence when quiet. When listening, loud buffers are queued; after a quiet gap of at
 * least 500 ms, capture stops, the queue is processed and played, and capture restarts, with
 * curState and listener callbacks marking each step. When the loop ends, both devices are stopped.
 */
package com.dalvedor;

import android.util.Log;

class RecordThread extends Thread {
	/**
	 * Milliseconds of the latest loud buffer while listening, or -1 when nothing is waiting for
	 * replay.
	 */
	private long lastLoudTime;
	final RecordAndPlay recorder;

	RecordThread(RecordAndPlay play) {
		recorder = play;
	}

	@Override
	public void run() {

		try {
			// Each thread start drops data from earlier runs.
			recorder.arrayPCMDataToSave.clear();
			recorder.PCMSize = 0;
			lastLoudTime = -1;
			recorder.mReadData.clear();
			recorder.audioRecord.startRecording();
			while (recorder.isReadyRecord) {
				// With neither flag set the loop continues at once, without reading, until a flag
				// changes or isReadyRecord goes false.
				if (recorder.canToSave || recorder.canRecording) {
					// A new array each pass is needed because the listen queue stores bufferRead
					// itself; reusing one array would overwrite queued audio.
					recorder.bufferRead = new short[recorder.recBufSize];

					int bufferReadResult = 0;
					try {
						// 收集录音数据
						bufferReadResult = recorder.audioRecord.read(recorder.bufferRead, 0,
								recorder.recBufSize);
						// Zero or a negative error code ends the loop, and the devices are then
						// stopped.
						if (bufferReadResult <= 0)
							break;
					} catch (Exception ex) {
						Log.e("RecordAndPlayThread", "Exception");
					}
					// 没声音时保存静音数据,有声音才保存采集数据
					// 判断声音大小
					int i;
					recorder.maxSampleValue = 0;
					// Only even indices are checked: samples {100, 5000, 4500, -6000} give a peak
					// of 4500, which passes the 4000 threshold.
					for (i = 0; i < recorder.bufferRead.length / 2; i++) {
						if (recorder.bufferRead[i * 2] > recorder.maxSampleValue) {
							recorder.maxSampleValue = recorder.bufferRead[i * 2];
						}
					}

					if (recorder.canToSave) {
						// 保存录音，只有同时在录音播放时才变声
						if (recorder.maxSampleValue > recorder.SpeakTag) {
							Log.e("####",
									"bufferReadResult         33333333"
											+ bufferReadResult);
							short[] tempshort = new short[bufferReadResult];
							System.arraycopy(recorder.bufferRead, 0, tempshort, 0,
									bufferReadResult);
							// The saved copy is changed, so the buffer queued for playback is
							// changed only once, as it is played.
							if (recorder.canRecording)
								recorder.soundtouch.process(tempshort, bufferReadResult);
							recorder.arrayPCMDataToSave.add(tempshort);
							// Counted in samples; SaveAudioFile doubles it into bytes.
							recorder.PCMSize += bufferReadResult;
						} else {
							// A quiet buffer is saved as bufferReadResult zero samples, so its
							// duration is kept in the file without its sound.
							short[] tempshort = new short[bufferReadResult];
							recorder.arrayPCMDataToSave.add(tempshort);
							recorder.PCMSize += bufferReadResult;
						}

					}

					if (recorder.canRecording) {
						if (recorder.maxSampleValue > recorder.SpeakTag) {

							if (recorder.mReadData.size() == 0) {
								// 如果排队数量为0，说明没有开始录音
								// 开始录音
								recorder.curState = RecordAndPlay.RPState.start_record;
								if (recorder.mListener != null)
									recorder.mListener.RP_OnStartRecord();
								// The queue holds the unprocessed bufferRead array, processed only
								// at replay.
								recorder.mReadData.add(recorder.bufferRead);
							} else
							// 如果排队录音数量大于0，说明正在录音，不用调用开始录音
							{
								recorder.curState = RecordAndPlay.RPState.recording;
								recorder.mReadData.add(recorder.bufferRead);
							}

							lastLoudTime = System.currentTimeMillis();
						} else // 如果当采集的声音小于阈值的时候
						{
							if (lastLoudTime != -1)// 之前有录音数据
							{
								if ((System.currentTimeMillis() - lastLoudTime) < 500)// 时间间隔不超过500毫秒，则不置位录音数据
								{
									recorder.mReadData.add(recorder.bufferRead);
								} else// 时间间隔大于500毫秒，则进行播放
								{
									// 结束录音
									recorder.curState = RecordAndPlay.RPState.stop_record;
									if (recorder.mListener != null)
										recorder.mListener.RP_OnStopRecord();
									// Capture is stopped for the replay and restarted once the
									// queue has been played.
									recorder.audioRecord.stop();
									recorder.curState = RecordAndPlay.RPState.start_play;
									if (recorder.mListener != null)
										recorder.mListener.RP_OnStartPlay();
									// 播放
									recorder.audioTrack.play();
									for (i = 0; i < recorder.mReadData.size(); i++) {
										short[] temb = recorder.mReadData.get(i);

										// Every queued array is processed and written with the
										// latest read's length, bufferReadResult, not its own
										// length.
										recorder.soundtouch.process(temb, bufferReadResult);

										try {
											recorder.audioTrack.write(temb, 0,
													bufferReadResult);

											Log.e("####",
													"bufferReadResult         "
															+ bufferReadResult);
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
									lastLoudTime = -1;// 播放完毕，置空播放索引
									recorder.audioTrack.flush();
									recorder.audioTrack.stop();
									recorder.mReadData.clear();// 清空播放数据
									recorder.audioRecord.startRecording();// Playback is over: listen again.
									recorder.curState = RecordAndPlay.RPState.stop_play;
									if (recorder.mListener != null)
										recorder.mListener.RP_OnStopPlay();

								}
							}

						}
					}
				} else {
					// 既不保存也不录音时继续等待
					continue;
				}

			}
			// Reached when isReadyRecord turns false or a read returns no data; a Throwable skips
			// these stops and is only logged.
			recorder.audioTrack.stop();
			recorder.audioRecord.stop();
		} catch (Throwable t) {
			Log.d(t.getMessage(), "W―Throwable");
			Log.i("LW", "Throw a new error" + t.getMessage());
		}
	}

}
