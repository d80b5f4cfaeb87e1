/*
 * Shows one image loaded from a URL with Glide, with zoom, tap and long-press handling attached
 * through PhotoViewAttacher once loading ends, whether it succeeded or failed. A tap finishes the
 * host activity. A long-press after a successful load opens a two-item dialog, and the chosen
 * position is stored in operationType. The fragment is then handed as a Runnable to the host
 * activity's perform call with the storage permissions, and run() either copies Glide's cached
 * source file into the camera folder or copies it out and shares it. Both actions reuse the
 * filename built when the load succeeded.
 */
package cn.tornerio.sinter.base.ui.imagepager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.tornerio.libs.bean.ListItem;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.ui.dialog.ItemDialog;
import cn.tornerio.libs.ui.fragment.BaseFragment;
import cn.tornerio.libs.utils.FileUtill;
import cn.tornerio.libs.utils.TimeUtils;
import cn.tornerio.sinter.base.R;
import cn.tornerio.sinter.base.utils.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示单张图片的Fragment，长按可下载或分享
 */
public class ImageDetailFragment extends BaseFragment implements Runnable,ItemDialog.ItemChangedListener,PhotoViewAttacher.OnViewTapListener,View.OnLongClickListener,RequestListener<String,GlideDrawable> {
	/**
	 * Read from the "url" argument; used both to load the image and to find its cached file
	 * through ImageLoader.
	 */
	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;
	private PhotoViewAttacher mAttacher;
	/**
	 * Set only in onResourceReady, so the long-press dialog, and with it save and share, is
	 * offered only after filename has been built.
	 */
	private boolean isLoadSuccess;
	/**
	 * Stays null until a successful load; the same name is used for the saved copy, the shared
	 * copy and the MediaStore title.
	 */
	private String filename=null;
	//0 保存图片，其他 分享图片
	private int operationType=0;
	//分享图片的URI
	private Uri shareUri;

	/**
	 * Create a new instance of ImageDetailFragment, initialized to
	 * show the image at the given url.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();

		// The URL goes into the arguments bundle so a recreated fragment can read it back in
		// onCreate under the same "url" key.
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		progressBar= (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressBar.setVisibility(View.VISIBLE);
 		// SOURCE keeps the original downloaded bytes in the disk cache, which saveImg and sharePic
 		// later copy; listener(this) routes the result to onException or onResourceReady.
 		Glide.with(this).load(mImageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(this).into(mImageView);

	}

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		// The attacher is created on failure too, so tap-to-close still works; isLoadSuccess stays
		// false, so long-press does nothing.
		initPhotoViewAttacher();
		showToast("图片加载失败");
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		isLoadSuccess = true;
		initPhotoViewAttacher();
		//初始化文件名称
		filename="IMG_"+ TimeUtils.getFormatDate(new Date(System.currentTimeMillis()), "yyyyMMdd_HHmmss")+".jpg";
		return false;
	}


	private void initPhotoViewAttacher(){
		mAttacher=new PhotoViewAttacher(mImageView);
		mAttacher.setOnViewTapListener(this);
		mAttacher.setOnLongClickListener(this);
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		//finish
		if (getActivity() != null) {
			getActivity().supportFinishAfterTransition();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if(isLoadSuccess) {
			showSaveImgDialog();
		}
		return false;
	}


	private void showSaveImgDialog() {
		ItemDialog itemDialog=new ItemDialog();
		itemDialog.setShowCancel(true);
		ArrayList<ListItem> arrayList=new ArrayList<>();
		ListItem item=new ListItem();
		item.name="下载";
		arrayList.add(item);
		ListItem item2 = new ListItem();
		item2.name = "分享";
		arrayList.add(item2);
		itemDialog.setArgs(arrayList);
		itemDialog.setChangedItemListener(this);
		itemDialog.show(getFragmentManager(),"ImageDialog");
	}

	@Override
	public void onChanged(ListItem item, int position, ItemDialog dialog) {
		// Position 0, the first item added in showSaveImgDialog, means save; any other position
		// means share.
		operationType=position;
		String perm[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE};
		((TornerioBaseActivity)getActivity()).perform(perm,this);
	}

	@Override
	public void run() {
		if(operationType==0){
			saveImg();
		}else{
			sharePic();
		}
	}

	private void saveImg() {
		File cacheFile = ImageLoader.getCacheFile(getActivity(), ImageLoader.jointUrl(mImageUrl));
		// Saving needs both the cached source file and mounted external storage; otherwise only
		// the failure toast is shown.
		if(cacheFile!=null&&cacheFile.exists()&&Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File newImgFile = new File(cameraPath(), filename);
			// Creates the camera folder if it does not exist yet.
			newImgFile.getParentFile().mkdirs();
			try {
				copyFile(cacheFile, newImgFile);
				// The media scanner broadcast lets the gallery list the new file.
				getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newImgFile)));
				showToast("图片已保存");
			}catch (IOException e){
				showToast("保存图片失败");
			}
		}else{
			showToast("保存图片失败");
		}

	}

	/**
	 * 分享图片
	 */
	private void sharePic() {
		File cacheFile = ImageLoader.getCacheFile(getActivity(), ImageLoader.jointUrl(mImageUrl));
		if(cacheFile!=null&&cacheFile.exists()){
			try {
				String filePath = FileUtill.getFileCompressPath()+filename;
				if (FileUtill.fileCopy(cacheFile.getAbsolutePath(), filePath)){
					//如果当前系统是7.0系统
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						shareUri=Uri.parse(insertImageToSystem(getActivity(), filePath));
					} else {
						shareUri=Uri.fromFile(new File(filePath));
					}
					//添加可删除的URI列表
					((ImagePagerActivity)getActivity()).uris.add(shareUri);
					shareImage();
				}
			}catch (Exception e){
				showToast("分享失败");
			}
		}else{
			showToast("分享失败");
		}
	}

	//复制文件
	public void copyFile(File oldFile, File newFile) throws IOException {
		int byteread = 0; // 读取的字节数
		// If the source is missing nothing is written; otherwise bytes are copied in 1024-byte
		// chunks, both streams are closed by try-with-resources, and any IOException goes to the
		// caller.
		if (oldFile.exists()) { // 文件存在时
			try (InputStream inStream = new FileInputStream(oldFile); // 读入原文件
				 FileOutputStream fs = new FileOutputStream(newFile)) {
				byte[] buffer = new byte[1024];
				while ((byteread = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteread);
				}
			}
		}
	}

	//保存图片目录
	public static String  cameraPath(){
		// External storage root plus "/DCIM/camera", built from getSDPath.
		return getSDPath()+"/DCIM/camera";
	}
	/**
	 * 获取SD卡根目录路径
	 */
	public static String getSDPath(){
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
		if(sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();//获取根目录
		}
		return sdDir.toString();
	}

	//7.0分享图片的具体操作
	private String insertImageToSystem(Context context, String imagePath) {
		String url = "";
		try {
			// insertImage copies the file into MediaStore under filename and returns the new
			// content URI as a string; on FileNotFoundException the empty initial value is
			// returned.
			url = MediaStore.Images.Media.insertImage(context.getContentResolver(),imagePath,filename,"images");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		//返回图片文件的uri路径。
		return url;
	}

	private void shareImage(){
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM,shareUri);
		shareIntent.setType("image/*");//此处可发送多种文件
		// Starts the chooser in a new task.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(shareIntent, "分享到"));
	}
}
