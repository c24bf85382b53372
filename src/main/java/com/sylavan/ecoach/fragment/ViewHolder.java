/*
 * Caches a row's two text views so MessageAdapter looks them up once per inflated view.
 */
package com.sylavan.ecoach.fragment;

import android.widget.TextView;

class ViewHolder
{
	protected TextView contentView;
	final AbstractMessageFragment fragment;

	protected TextView timeView;

	ViewHolder(AbstractMessageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
}
