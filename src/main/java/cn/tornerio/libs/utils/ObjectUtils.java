/*
 * Persists Serializable objects as one file per name using Java serialization, either under a
 * given directory or under an obj subfolder of the path SystemUtils.getFile returns for a Context.
 * The Context overloads only build that path and delegate to the directory versions. Failures are
 * printed and swallowed: saveObj returns normally and getObj returns null, so callers see a
 * missing file and an unreadable one the same way.
 */
package cn.tornerio.libs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class ObjectUtils {

	public static void saveObj(Context context, String name,
			Serializable obj) {
		saveObj(SystemUtils.getFile(context) + "/obj", name,
				obj);
	}

	public static Object getObj(Context context, String name) {
		return getObj(SystemUtils.getFile(context) + "/obj", name);
	}

	public static void removeObject(Context context, String name) {
		removeObject(SystemUtils.getFile(context) + "/obj", name);
	}

	public static void removeObject(String dir, String name) {
		// An absent file is skipped, and the result of delete is not checked.
		File file = new File(dir, name);
		if (file.exists())
			file.delete();
	}

	public static void saveObj(String dir, String name,
			Serializable obj) {
		// Parent directories are made first so that the stream below can open the file; if mkdirs
		// fails, the open throws FileNotFoundException, which is caught.
		File file = new File(dir);
		if (!file.exists())
			file.mkdirs();
		ObjectOutputStream objectOutputStream = null;
		try {
			// Replaces any existing file of the same name.
			objectOutputStream = new ObjectOutputStream(
					new FileOutputStream(dir + "/" + name));
			objectOutputStream.writeObject(obj);
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			// Closing flushes the serialized bytes and runs on every return above.
			if (objectOutputStream != null)
				try {
					objectOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	public static Object getObj(String dir, String name) {
		ObjectInputStream objectInputStream = null;
		Object obj = null;
		try {
			File file = new File(dir + "/" + name);
			// When the file is missing, reading is skipped and obj stays null.
			if (file.exists()) {
				objectInputStream = new ObjectInputStream(
						new FileInputStream(file));
				obj = objectInputStream.readObject();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (objectInputStream != null)
				try {
					objectInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		// The result is uncast, so callers cast it to the saved type; a ClassNotFoundException
		// during reading also yields null.
		return obj;
	}
}
