package com.ixrinia.multiopticas.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Loads images by URL into an ImageView, caching each one as a PNG in the app's private files
 * under a name derived from the URL hash.
 */
public class RemoteResource {
	
	private int defaultLoadingImageId = 0;
	
	// De-activate this for PRODUCTION
	private Boolean LOG_REMOTE_RESOURCES = true;
	private String LOG_TAG_RR = "RemoteResource";
	
	/**
	 * Overwritten by every getRemoteResource call; the cache task reads ctx when it runs, so the
	 * latest caller's context is the one used.
	 */
	ImageView targetView;
	String md5FileName;
	Context ctx;
	
	File myDir;

	public RemoteResource() {
		super();
	}
	
	public RemoteResource(int loadingImageResId) {
		super();
		this.defaultLoadingImageId = loadingImageResId;
	}
	
	public void getRemoteResource(String url, ImageView aImageView, Context aCtx) {
		if(LOG_REMOTE_RESOURCES)
			android.util.Log.d(LOG_TAG_RR, "Loading resource with url: "+url);

		targetView = aImageView;
		ctx = aCtx;
		
		// Returns after the fields are set, leaving the view untouched for a null or empty URL.
		if(url==null || url.length()==0) return;

		// The placeholder is shown only when an id was given and the view already shows a
		// drawable.
		if(defaultLoadingImageId!=0) 
			if(targetView.getDrawable()!=null) targetView.setImageResource(defaultLoadingImageId);
		// The image is loaded in a background task to avoid locking the UI
		md5FileName = md5(url);
		
		// Check if the image is already in the cache
		File file = ctx.getFileStreamPath(md5FileName);
		if (file.exists()) {
			if(LOG_REMOTE_RESOURCES) android.util.Log.d(LOG_TAG_RR, "RemoteResources The file already exists, load it from cache");
			try {
				// The same Task can't be executed twice
				new ReadLocalBitMapTask().execute(targetView, file.getAbsolutePath());
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			if(LOG_REMOTE_RESOURCES) android.util.Log.d(LOG_TAG_RR,"RemoteResources The file doesn't exist, request from server with md5: "+md5FileName);
			// Parameter order must match GetRemoteResourceTask: view, URL, cache file name.
			new GetRemoteResourceTask().execute(targetView, url, md5FileName);
		}
	}
	
	/**
	 * Computes an Md5 hash of the given String
	 * 
	 * @param s String
	 * @return MD5 hash (hex) of the given String
	 */
    private static String md5(String s) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII URLs hash by that
            // encoding.
            md.update(s.getBytes());
  
            byte[] messageDigest = md.digest();
   
            StringBuffer hexString = new StringBuffer();
            // Bytes are not zero-padded: 0x0A then 0xFF gives "aff", not "0aff". Writer and reader
            // share this method, so cache names still match.
            for (int i=0; i<messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
             
            digest = hexString.toString();
   
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            digest = "";
        }
         
        return digest;
    }
    
    /**
     * Returns a Bitmap from the file stored by this class into cache (given a path)
     * 
     * @param ctx the context whose files directory holds the cache
     * @param aPath the path (or URL if you want it this way)
     * @return the Bitmap with the image stored in cache, or null if not found
     */
    public static Bitmap getBitmapFromFile(Context ctx, String aPath) {
    	Bitmap result = null;
    	
    	try{
    		// aPath is the URL, hashed the same way as on write to find the cached file.
    		String md5Path = md5(aPath);
    		// Check if the image is already in the cache
    		File file = ctx.getFileStreamPath(md5Path);
    		InputStream inStream;
    		int len = -1;
    		// A missing cache file throws FileNotFoundException, an IOException, so the method
    		// returns null.
    		inStream = new FileInputStream(file.getAbsolutePath());
    		byte[] buf = new byte[1024];
    		int totalLen = 0;
    		ByteArrayOutputStream os = new ByteArrayOutputStream();

    		while ((len = inStream.read(buf)) > 0) {
    			os.write(buf, 0, len);
    			totalLen += len;
    		}
    		inStream.close();
    		os.close();
    		// Returns null when the bytes are not a decodable image.
    		result = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);
    	} catch(IOException e) {
    		e.printStackTrace();
    	}
    	
    	return result;
    }
    
    /**
     * Reads a cached image from the given file path and shows it
     * in the given ImageView.
     */
	private class ReadLocalBitMapTask extends AsyncTask<Object, Void, Bitmap> {

		private ImageView mImageView;
		private String mFilePath;

		@Override
		protected Bitmap doInBackground(Object... params) {
			// Params are the target ImageView and the absolute file path, in that order.
			mImageView = (ImageView)params[0];
			mFilePath = (String)params[1];
			Bitmap result = null;
			
			try{
				InputStream inStream;
				int len = -1;
				inStream = new FileInputStream(mFilePath);
				byte[] buf = new byte[1024];
				int totalLen = 0;
				ByteArrayOutputStream os = new ByteArrayOutputStream();

				while ((len = inStream.read(buf)) > 0) {
					os.write(buf, 0, len);
					totalLen += len;
				}
				inStream.close();
				os.close();
				result = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);
			} catch(IOException e) {
				e.printStackTrace();
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if(result!=null && mImageView!=null) {
				mImageView.setImageBitmap(result);
			}
		}
		
	}
     
    /**
     * This class is an AsyncTask that receives a Bitmap object
     * and a String object, that represents the complete name of
     * the .png file that is going to be located in the application's files
     * folder.
     * 
     * Note that a MD5 is associated to the file name, given the conditions
     * defined by the Android file system.
     */
    private class BitMapCacheTask extends AsyncTask<Object, Void, Bitmap> {
    	
    	private String mFileName;
    	
		@Override
		protected Bitmap doInBackground(Object... params) {
			// Params are the file name then the Bitmap; the Bitmap is re-encoded as PNG, so the
			// cache holds this encoding, not the downloaded bytes.
			mFileName = (String)params[0];
			Bitmap result = null;
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
    		((Bitmap)params[1]).compress(Bitmap.CompressFormat.PNG, 100, stream);

      		byte[] mImageInfo = stream.toByteArray();
      		// Nothing is written when compression produced no bytes.
      		if(mImageInfo.length>0) {
      			FileOutputStream fos = null;
      			try {
      				// MODE_PRIVATE replaces any existing file with this name.
      				fos = ctx.openFileOutput(mFileName, Context.MODE_PRIVATE);
      				fos.write(mImageInfo);
      				fos.close();
      				result = BitmapFactory.decodeByteArray(mImageInfo, 0, mImageInfo.length);
      			} catch (FileNotFoundException e) {
					e.printStackTrace(); // TODO: treat exception
      			} catch (IOException e) {
					e.printStackTrace();
					// A partial file would be taken as cached and never downloaded again.
					try { fos.close(); } catch (IOException ignored) {}
					ctx.deleteFile(mFileName);
      			}
      		}
      		
			return result;
		}
		
    	@Override
    	protected void onPostExecute(Bitmap result) {
    		if(LOG_REMOTE_RESOURCES) 
    			android.util.Log.d(LOG_TAG_RR, "MD5 of image stored in cache "+mFileName);
    	}
     }
    
    private class GetRemoteResourceTask extends AsyncTask<Object, Void, Bitmap> {
    	
    	private ImageView mImageView;
    	private String mMD5FileName;

		@Override
		protected Bitmap doInBackground(Object... params) {
			mImageView = (ImageView)params[0];
			String fileUrl = (String)params[1];
			mMD5FileName = (String)params[2];
 
			Bitmap result = null;
			
			URL urlObj = null;
        	HttpURLConnection urlConnection = null;
			try {
				urlObj = new URL(fileUrl);
				urlConnection = (HttpURLConnection) urlObj.openConnection();
			} catch (MalformedURLException e) {
				e.printStackTrace(); // TODO: treat exception
			} catch (IOException e) {
				e.printStackTrace(); //TODO: treat exception
			}
			
			// A malformed URL or a failed open leaves this null, so no image is shown and nothing
			// is cached.
			if(urlConnection!=null) {
				try {
					InputStream in = new BufferedInputStream(urlConnection.getInputStream());
					result = BitmapFactory.decodeStream(in);			
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs even when reading fails, so the connection is always released.
					urlConnection.disconnect();
				}
			}
			
			return result;
		}
		
		
		@Override
		protected void onPostExecute(Bitmap result) {
			if(result!=null && mImageView!=null) {
				// Only a decoded image reaches the view and the cache, so a failed download leaves
				// no file behind.
				mImageView.setImageBitmap(result);
				 // Store the image properties into cache
				new BitMapCacheTask().execute(mMD5FileName, result);		
			}
		}
    }
}
