package com.lorlenix.browser.downloadtrace;

class PathInputListener implements TextInputDialog.NameValidator {
	final FileViewInteractionHub interactionHub;
	PathInputListener(FileViewInteractionHub fileviewinteractionhub)
	{
		interactionHub = fileviewinteractionhub;
	}

	@Override
	public boolean validateName(String s)
	{
		// Leading and trailing spaces are dropped before creating the folder. The create result
		// decides validity.
		s = s.trim();
		return interactionHub.createFolder(s);
	}
}
