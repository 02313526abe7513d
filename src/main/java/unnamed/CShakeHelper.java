/*
 * Holds a CShakeView and starts the shake detector that CShakeView.getShakeDetector returns for
 * it.
 */
package unnamed;

import cn.ralrotra.client3684919.view.CShakeView;

public class CShakeHelper {
    public final CShakeView shakeView;


    public CShakeHelper(CShakeView shakeView) {
        this.shakeView = shakeView;
    }

    public void startDetector() {
        CShakeView.getShakeDetector(shakeView).start();
    }
}
