/*
 * Animates the slide menu by splitting a total distance into fixed steps. The background method
 * publishes one progress update per step, carrying total, step and step number. Each update runs
 * on the UI thread, works out how far to move and calls BaseActivity.moveContent. The
 * menu-animating flag is set true before the run and false after it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3684919.BaseActivity;

public final class MenuSlideTask extends AsyncTask {

    private BaseActivity activity;

    public MenuSlideTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params must be Integer[] holding the total distance and a signed step whose sign gives
        // the direction; a zero step makes the division below throw.
        Integer[] args = (Integer[]) params;

        Integer[] nCount = args;
        //计算需要分成几页
        int pageCont = nCount[0] / Math.abs(nCount[1]);

        //求余数
        if ((nCount[0] % Math.abs(nCount[1])) != 0)  //不等于0
        {
            // A partial last step adds one page, so a total of 100 with a step of 30 gives 3 full
            // pages plus 1.
            pageCont++;
        }

        for (int i = 0; i < pageCont; i++) {
            //返回值到加载结构中
            publishProgress(new Integer[]{args[0], args[1], i + 1});
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        //提示刷新完毕
        BaseActivity.setMenuAnimating(activity, false);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        //开始刷新
        BaseActivity.setMenuAnimating(activity, true);

        //提高线程优先级
        Process.setThreadPriority(-19);

        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        Integer[] nPosition = (Integer[]) values;

        //计算显示的条数
        int nshow = Math.abs(nPosition[1]) * nPosition[2];
        //做为判断依据，表明剩余可以显示的数量
        int ncalcshow = nPosition[0] - nshow;

        // For a total of 100 and a step of 30, steps 1 to 3 move 30 each, and step 4 has ncalcshow
        // -20 so it moves 30-20=10; a step of -30 gives -30, -30, -30 and -10.
        int nshowlabel;

        if (nPosition[1] < 0) //反向刷新
        {
            if (ncalcshow > 0) {
                //正常减少条数
                nshowlabel = nPosition[1];
            } else {
                //不足，则显示剩余的条数
                nshowlabel = -(Math.abs(nPosition[1]) - Math.abs(ncalcshow));
            }

        }
        //正常刷新
        else {
            if (ncalcshow > 0) {
                //正常减少条数
                nshowlabel = nPosition[1];

            } else {
                //不足，则显示剩余的条数
                nshowlabel = Math.abs(nPosition[1]) - Math.abs(ncalcshow);

            }
        }

        //更新显示界面
        BaseActivity.moveContent(activity, nshowlabel);
    }
}
