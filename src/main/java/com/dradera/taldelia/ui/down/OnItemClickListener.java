/*
 * Callback contract for row taps with view and position, and long presses.
 */
package com.dradera.taldelia.ui.down;

import android.view.View;

public interface OnItemClickListener {
	
	void onItemClick(View view, int position);  
          
    void onItemLongClick(View view);  
}
