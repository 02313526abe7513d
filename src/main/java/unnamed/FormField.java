package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form field as built: its definition, its widget and, for a dropdown, the list behind its rows.
 */
public class FormField
{
	public CatalogItem item;
	public View view;
	public ArrayList options;

	/**
	 * Holds the references as given; options matters only for a dropdown.
	 */
	public FormField(CatalogItem item, View view, ArrayList options)
	{
		this.item = item;
		this.view = view;
		this.options = options;
	}
}
