/*
 * Validates text from the name dialog by trimming it and asking the hub to create a folder with
 * that name. The hub's result becomes the validation verdict.
 */
package com.lorlenix.browser.downloadtrace;

class PathInputListener implements TextInputDialog.NameValidator {
	final FileViewInteractionHub interactionHub;
	PathInputListener(FileViewInteractionHub fileviewinteractionhub)
	{
		interactionHub = fileviewinteractionhub;
	}

	@Override
	public boolean validateName(String name)
	{
		name = name.trim();
		return interactionHub.createFolder(name);
	}
}
