/*
 * Receives the adapter position of a clicked row from the view holders.
 */
package app.diary;

public interface OnItemClickListener {
    public void onItemClick(int position);

}
