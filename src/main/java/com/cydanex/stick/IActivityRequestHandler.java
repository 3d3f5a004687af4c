/*
 * Lets the game ask its host to show or hide ads; MainActivity implements it.
 */
package com.cydanex.stick;

public interface IActivityRequestHandler {
	void showAds(boolean show);	
}
