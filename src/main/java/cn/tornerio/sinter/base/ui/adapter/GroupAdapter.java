/*
 * RecyclerView adapter that lays a list of groups out as one flat position range. Each group has
 * an optional header, its items and an optional footer. getItemCount adds up each group's
 * getAllCount. onBindViewHolder and getItemViewType walk the groups with the same arithmetic to
 * turn a flat position into a group index and a slot, then send it to the header, item or footer
 * handler. The group mutators change only the list and send no notifications, so callers must
 * notify the adapter themselves.
 */
package cn.tornerio.sinter.base.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class GroupAdapter extends RecyclerView.Adapter {

    /**
     * List order is display order; every position lookup walks this list from the start.
     */
    private ArrayList<Group> groupList = new ArrayList<>();

    public abstract void bindHeaderView(RecyclerView.ViewHolder viewholder, int group);
    public abstract void bindFooterView(RecyclerView.ViewHolder viewHolder, int group);
    /**
     * The position given is the item's index inside its group, with the header slot already
     * subtracted.
     */
    public abstract void bindItemView(RecyclerView.ViewHolder viewHolder, int group, int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Example: group 0 has a header, 2 items and a footer (4 slots), and group 1 has 3 items
        // (3 slots). For position 5, 4 <= 5 so base becomes 4; in group 1, innerPos is 1 and the
        // item at index 1 is bound. For position 3, group 0's innerPos is 3, which becomes 2 after
        // the header, and 2 is not below 2, so the footer is bound.
        int base = 0;
        for(int group = 0; group < groupList.size(); group++) {
            Group g = groupList.get(group);
            if(g.getAllCount() + base <= position) {
                base += g.getAllCount();
                continue;
            }

            int innerPos = position-base;
            if(innerPos == 0 && g.haveHeader()) {
                bindHeaderView(viewholder, group);
            } else {
                innerPos = g.haveHeader() ? innerPos-1 : innerPos;
                if(innerPos < g.getItemCount())
                    bindItemView(viewholder, group, innerPos);
                else
                    bindFooterView(viewholder, group);
            }
            // Stops after binding, because each position belongs to exactly one group.
            break;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for(Group group : groupList)
            count += group.getAllCount();
        return count;
    }

    public static abstract class Group {
        public abstract int getItemCount();
        /**
         * The header and the footer each add one slot to the item count.
         */
        public int getAllCount() {
            int count = getItemCount();
            if(haveHeader()) count++;
            if(haveFooter()) count++;
            return count;
        }
        /**
         * The index excludes the header, the same as the index passed to bindItemView.
         */
        public abstract int getItemType(int pos);
        public abstract boolean haveHeader();
        public abstract int getHeaderType();
        public abstract boolean haveFooter();
        public abstract int getFooterType();
    }

    @Override
    public int getItemViewType(int position) {
        int base = 0;
        for(int group = 0; group < groupList.size(); group++) {
            Group g = groupList.get(group);
            if(g.getAllCount() + base <= position) {
                base += g.getAllCount();
                continue;
            }

            int innerPos = position-base;
            if(innerPos == 0 && g.haveHeader()) {
                return g.getHeaderType();
            } else {
                innerPos = g.haveHeader() ? innerPos-1 : innerPos;
                if(innerPos < g.getItemCount())
                    return g.getItemType(innerPos);
                else
                    return g.getFooterType();
            }
        }
        // Reached only when the position lies past every group.
        return super.getItemViewType(position);
    }

    public void removeGroup(int pos) {
        // Later groups move up one index and their flat positions shift, but no notification is
        // sent.
        groupList.remove(pos);
    }

    public void addGroup(Group group) {
        groupList.add(group);
    }

    public Group getGroup(int position) {
        return groupList.get(position);
    }

    public int getGroupCount(){
        return groupList.size();
    }

    public void clear() {
        groupList.clear();
    }
}
