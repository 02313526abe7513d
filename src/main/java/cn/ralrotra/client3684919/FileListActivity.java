/*
 * Shows a directory listing: onCreate places a FileListView in the inherited mainLayout, and
 * showDirectory sets the header to the path, rebuilds filePaths and gives the list a new
 * FileListAdapter over them.
 */
package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {
	// 列表内容
    public ListView fileListView;
    
    // 当前目录及其文件路径
    private ArrayList filePaths = null;
    
    /**
     * 文件列表
     */
    public static ArrayList getFilePaths(FileListActivity fileListActivity) {
        return fileListActivity.filePaths;
    }
    
    
    
    /**
     * 显示目录
     * 
     * @param path：路径
     * @param files
     */
    public static void showDirectory(FileListActivity fileListActivity,
            String path, File[] files) {
        try {
            fileListActivity.headerTitle.setText(path);
            // Entry 0 is the directory itself and the files follow in array order, so "/sdcard"
            // with two files gives three paths. Any exception, such as a null files array, is
            // shown as a long toast and the list keeps its previous adapter.
            fileListActivity.filePaths = new ArrayList();
            fileListActivity.filePaths.add(path);
            for (File file : files) {
                fileListActivity.filePaths.add(file.getPath());
            }
            fileListActivity.fileListView.setAdapter(new FileListAdapter(fileListActivity, fileListActivity,
                    fileListActivity.filePaths));
        } catch (Exception ex) {
            Toast.makeText(fileListActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    
    
    /**
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         mainLayout.removeAllViews();
         mainLayout.addView(new FileListView(this, this));
    }
}
