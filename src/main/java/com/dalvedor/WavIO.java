/*
 * Reads and writes PCM WAV files with a 44-byte header of little-endian fields. read parses the
 * RIFF, fmt and data headers of myPath in fixed order into the fields, expecting the data chunk
 * right after a 16-byte fmt body, and loads the data bytes into myData. save writes a fixed mono
 * 16-bit header at RecordAndPlay.frequency, then each short array of the list as little-endian
 * bytes. getSummary reports the parsed fields as HTML.
 */
package com.dalvedor;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class WavIO {
	 /**
	  * Data-chunk bytes filled by read; null before any read and after one that fails before
	  * allocation.
	  */
	 public byte[]  	myData;
	 private long    	myChunkSize;
	 private long    	mySubChunk1Size;
	 private int     	myFormat;
	 private long    	myChannels;
	 private long    	mySampleRate;
	 private long    	myByteRate;
	 private int     	myBlockAlign;
	 private int     	myBitsPerSample;
	 private long    	myDataSize;
	 private String    myPath;
	 
	 /**
	   * Constructor.
	   */
	 public WavIO(){
	   myPath="";
	 }// WavIO()
	 
	 /**
	   * Constructor.
	   */
	 public WavIO(String path)
	 {
	   myPath=path;
	 }// WavIO()


	  /**
	   * Returns a summary of the sound data.
	   *
	   * @return the summary of the sound data
	   */
	  public String getSummary() {
	    // The fields hold zero until read or save sets them.
	    return "<html>"+
	    "Format: "+myFormat+"<br>"+
	    "Channels: "+myChannels+"<br>"+
	    "SampleRate: "+mySampleRate+"<br>"+
	    "ByteRate: "+myByteRate+"<br>"+
	    "BlockAlign: "+myBlockAlign+"<br>"+
	    "BitsPerSample: "+myBitsPerSample+"<br>"+
	    "DataSize: "+myDataSize+"</html>";
	  }// getSummary()
	  
	  /**
	   * Writes each sample low byte first at index 2*i: -2 (0xFFFE) gives FE, FF. bytearray needs
	   * at least twice shortarray.length bytes or the loop throws. Always returns 1.
	   */
	  public int shortArray2ByteArray(short[]shortarray, byte[] bytearray) {
		  	
			for(int i=0;i<shortarray.length;i++){
				short sh=shortarray[i];
				bytearray[i*2]=(byte)(sh&0xff);
				bytearray[i*2+1]=(byte) ((sh>>>8)&0xff);	
			}
		  return 1;
	  }
	  
	  /**
	   * Little-endian, as WAV header fields are: 44100 (0xAC44) gives 44 AC 00 00.
	   */
	  private static byte[] intToByteArray(int num) {
		  byte[] buffer=new byte[4];
	        buffer[0] = (byte)(num & 0xff);
	        buffer[1] = (byte)((num >> 8) & 0xff);
	        buffer[2] = (byte)((num >> 16) & 0xff);
	        buffer[3] = (byte)((num >> 24) & 0xff);
	        return buffer;
	  }
	     
	    /**
	     * Two-byte little-endian form for the 16-bit header fields.
	     */
	    public static byte[] shortToByteArray(final short s) {        
	        final byte[] buffer = new byte[2];    
	        buffer[0] = (byte)(s & 0xff);  
	        buffer[1] = (byte)((s >>> 8) & 0xff);        
	        return buffer;  
	    } 

	  /**
	   * Reads a sound file into memory.
	   *
	   * @return <code>true</code> if the sound file was read successfully; <code>false</code> otherwise.
	   */
	  public boolean read()
	  {
		  myData=null;
		  try (DataInputStream fin=new DataInputStream(
				          					new FileInputStream(myPath)
										)) {
				byte[] tempByte=new byte[4];
				byte[] tempShortByte=new byte[2];
				String chunkID="";//"RIFF"
				// Each byte becomes one char; the four IDs are collected but not compared with
				// expected tags.
				chunkID+=(char)fin.readByte();
				chunkID+=(char)fin.readByte();
				chunkID+=(char)fin.readByte();
				chunkID+=(char)fin.readByte();
				fin.read(tempByte);
				myChunkSize=byteArrayToLong(tempByte);//文件大小
				
				String	format = "";//"WAVE"
				format += (char) fin.readByte();
				format += (char) fin.readByte();
				format += (char) fin.readByte();
				format += (char) fin.readByte();

				String subChunk1ID = "";//"fmt "
				subChunk1ID += (char) fin.readByte();
				subChunk1ID += (char) fin.readByte();
				subChunk1ID += (char) fin.readByte();
				subChunk1ID += (char) fin.readByte();
				
				fin.read(tempByte);
				mySubChunk1Size=byteArrayToLong(tempByte);//fmt块大小
				
				fin.read(tempShortByte);
				// Two-byte fields go through byteArrayToInt, four-byte fields through
				// byteArrayToLong.
				myFormat=byteArrayToInt(tempShortByte);//音频压缩编码
				
				fin.read(tempShortByte);
				myChannels=byteArrayToInt(tempShortByte);//单声道 or 立体声

				fin.read(tempByte);
				mySampleRate=byteArrayToLong(tempByte);
				
				fin.read(tempByte);
				myByteRate=byteArrayToLong(tempByte);
				
				fin.read(tempShortByte);
				myBlockAlign=byteArrayToInt(tempShortByte);
				
				fin.read(tempShortByte);
				myBitsPerSample=byteArrayToInt(tempShortByte);
				
				
				String subChunk2ID = "";//"data"
				subChunk2ID += (char) fin.readByte();
				subChunk2ID += (char) fin.readByte();
				subChunk2ID += (char) fin.readByte();
				subChunk2ID += (char) fin.readByte();				
				fin.read(tempByte);
				myDataSize=byteArrayToLong(tempByte);//数据大小

				// The length comes from the header; a size of 2^31 or more turns negative in the
				// cast, throws, and read returns false.
				myData=new byte[(int)myDataSize];
				fin.read(myData);
				
				Log.e("MyTest",String.format("myChunkSize=%d,mySubChunk1Size=%d,myFormat=%d,myChannels=%d,mySampleRate=%d,myByteRate=%d,myBlockAlign=%d,myBitsPerSample=%d",
						(int)myChunkSize,(int)mySubChunk1Size,(short)myFormat,(short)myChannels,(int)mySampleRate,(int)myByteRate,(short)myBlockAlign,(short)myBitsPerSample));
				
				fin.close();	
			} catch (Exception e) {
				return false;
			}
	        return true;
	  }

	  /**
	   * Combines two little-endian bytes into an unsigned 0..65535: 01 00 gives 1, FE FF gives
	   * 65534.
	   */
	  public static int byteArrayToInt(byte[] bArray) {
	        return (0xff & bArray[0])
	                | (0xff00 & (bArray[1] << 8));
	    }
	  /**
	   * Reads bytes 0 to 3 as an unsigned 32-bit little-endian value; masking each byte keeps sign
	   * bits out, so FF FF FF FF gives 4294967295.
	   */
	  public static long  byteArrayToLong(byte[] bArray) {
	        long l = 0;
	        for (int i = 0 , j = 0; j < 32; i++, j+= 8) {
	            l |= ((long)(bArray[i] & 0xff)) << j;
	        } 
	        return l;
	    }
	    
	  /** 
	   * Saves the specified contents of sound data to file.
	   *
	   * @param fileName the name of the file
	   *
	   * @return <code>true</code> if the sound data was saved successfully; <code>false</code> otherwise.
	   */
	  public boolean save(String fileName, ArrayList<short[]> rawData,int datasize, float tempo) {
		  
		File mFile=new File(fileName);
		
		// Any existing file is deleted before the stream creates it anew.
		if(mFile.exists())mFile.delete();
		
		boolean isSuccess=true;
		try (DataOutputStream dWriter=new DataOutputStream(new FileOutputStream(fileName))) {
			// The RIFF size counts the 36 header bytes after the size field (4 for WAVE, 24 for
			// the fmt chunk, 8 for the data tag and size) plus the data: datasize 4096 gives 4132.
			myChunkSize=datasize+32+4;
			mySubChunk1Size=16;
			myFormat=1;
			myChannels=1;
			mySampleRate=RecordAndPlay.frequency;
			// 44100 samples per second × 1 channel × 2 bytes gives 88200, matching block align 2
			// and 16 bits.
			myByteRate=88200;
			myBlockAlign=2;
			myBitsPerSample=16;
			dWriter.writeBytes("RIFF");
			dWriter.write(intToByteArray((int)myChunkSize),0,4);
			dWriter.writeBytes("WAVE");
			dWriter.writeBytes("fmt ");
			dWriter.write(intToByteArray((int)mySubChunk1Size),0,4);
			dWriter.write(shortToByteArray((short)myFormat),0,2);			
			dWriter.write(shortToByteArray((short)myChannels),0,2);			
			dWriter.write(intToByteArray((int)mySampleRate),0,4);				
			dWriter.write(intToByteArray((int)myByteRate),0,4);			
			dWriter.write(shortToByteArray((short)myBlockAlign),0,2);		
			dWriter.write(shortToByteArray((short)myBitsPerSample),0,2);

			dWriter.writeBytes("data");

		    // Written as given, so datasize must be the byte count of the data that follows;
		    // SaveAudioFile passes the doubled sample count.
		    dWriter.write(intToByteArray(datasize),0,4);
		    // The arrays are written in list order.
		    for(int i=0;i<rawData.size();i++){
				// Each array becomes its own byte array of twice its length.
				byte[] bytearray=new byte[rawData.get(i).length*2];	
				shortArray2ByteArray(rawData.get(i), bytearray);
				dWriter.write(bytearray);
		    }
		    
	        dWriter.close();
			Log.e("MyTest",String.format("myChunkSize=%d,mySubChunk1Size=%d,myFormat=%d,myChannels=%d,mySampleRate=%d,myByteRate=%d,myBlockAlign=%d,myBitsPerSample=%d",
					(int)myChunkSize,(int)mySubChunk1Size,(short)myFormat,(short)myChannels,(int)mySampleRate,(int)myByteRate,(short)myBlockAlign,(short)myBitsPerSample));    
	    
			isSuccess=true;
		}catch (Exception ex) {
			// On any failure the message is printed and false is returned; the file may be left
			// partly written.
			System.out.println(ex.getMessage());
			return false;
		}
		return isSuccess;	    
	  }// save()

	  /**
	   * Sets the path.
	   *
	   * @param path the path
	   */
	  public void setPath(String path) {
	    myPath=path;
	  }// setPath()

	  /**
	   * Returns the path.
	   *
	   * @return the path
	   */
	  public String getPath() {
	    return myPath;
	  }// getPath()
}
