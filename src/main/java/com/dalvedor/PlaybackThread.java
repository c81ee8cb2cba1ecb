/*
 * Plays every array in the recorder's save list, in order and at full length, through its
 * AudioTrack on a separate thread, then clears canplayVedio and flushes and stops the track.
 */
package com.dalvedor;

import android.util.Log;

class PlaybackThread extends Thread {	
	final RecordAndPlay recorder;

	PlaybackThread(RecordAndPlay play) {
		recorder = play;
	}

	@Override
	public void run() {
    	// The body clears canplayVedio itself, so one pass normally runs; another runs only if the
    	// flag is set true again during a pass.
    	while(recorder.canplayVedio){
			recorder.audioTrack.play();
	        int length=recorder.arrayPCMDataToSave.size();
	        for(int playIndex=0;playIndex<length;playIndex++) {
		    	short[] temb=recorder.arrayPCMDataToSave.get(playIndex);
		    	int buffersize=temb.length;
		    	Log.e("####","buffersize11111111         "+buffersize);
		    	recorder.audioTrack.write(temb, 0, buffersize);
			}
	        recorder.setCanplayVedio(false);
	        recorder.audioTrack.flush();
	        recorder.audioTrack.stop();	
		}
	}
}
