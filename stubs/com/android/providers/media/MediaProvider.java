// Stand-in for the device's media store (the provider behind MediaStore.AUTHORITY), which
// Robolectric does not have. It answers MediaStore.scanFile with a content uri of its own for each
// scanned path, and gives that uri's type and file to RingtoneManager. Tests register it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class MediaProvider extends ContentProvider {

	private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

	private final ArrayList<String> mPaths = new ArrayList<String>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return super.call(method, arg, extras);
		}
		if (!mPaths.contains(arg)) {
			mPaths.add(arg);
		}
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(AUDIO, String.valueOf(mPaths.indexOf(arg) + 1)));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return path(uri) == null ? null : "audio/mpeg";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String path = path(uri);
		if (path == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	private synchronized String path(Uri uri) {
		int index = (int) ContentUris.parseId(uri) - 1;
		return index >= 0 && index < mPaths.size() ? mPaths.get(index) : null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
