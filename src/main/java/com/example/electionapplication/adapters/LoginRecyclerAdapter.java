/*
 * Shows election rooms as a list of names, reports the passCode of a tapped room to the listener
 * given at construction, and offers a Delete item in a long-press context menu. The adapter
 * registers itself as the context menu listener of each row. The menu item id is the text view's
 * id, which is the same for every row, so the long-click handler records the row in position, and
 * callers read it back with getPosition once a menu item is chosen.
 */
package com.example.electionapplication.adapters;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.ElectionRooms;

import java.util.ArrayList;
import java.util.List;

public class LoginRecyclerAdapter extends RecyclerView.Adapter<LoginRecyclerAdapter.LoginViewHolder>
        implements View.OnCreateContextMenuListener {
    List<ElectionRooms> electionRooms = new ArrayList<>();
    private final OnItemClickListener listener;
    public int position;


    public interface OnItemClickListener {
        void onItemClick(String passCode);
    }


    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        contextMenu.add(Menu.NONE,view.getId(),Menu.NONE, R.string.delete);
    }


    //Constructor to have OnItemClick Listener.
    public LoginRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getPosition(){
        return position;
    }

    public List<ElectionRooms> getElectionRooms(){
       return electionRooms;
    }

    public ElectionRooms getElectionRoomAt(int position){
        // Throws IndexOutOfBoundsException when position is outside 0 to size minus 1.
        return electionRooms.get(position);
    }

    public void setElectionRooms(List<ElectionRooms> electionRooms){
        // The caller's list is kept by reference, not copied, and notifyDataSetChanged redraws
        // every row because no finer change is worked out.
        this.electionRooms = electionRooms;

        notifyDataSetChanged();
    }

    public void setPosition(int position){
        this.position = position;
    }


    //Create viewHolder's place to be instantiated. Inflate layout here.
    @NonNull
    @Override
    public LoginViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflate = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflate.inflate(R.layout.login_item_layout, parent, false);
        return new LoginViewHolder(itemView);
    }



    //Bind the data to the item.
    @Override
    public void onBindViewHolder(@NonNull LoginViewHolder holder, final int position) {
        holder.textView.setText(electionRooms.get(position).name);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room is read at click time, so the passCode sent belongs to whichever room
                // sits at this position in electionRooms when the tap happens.
                listener.onItemClick(electionRooms.get(position).passCode);
            }
        });

        holder.textView.setOnCreateContextMenuListener(this);
        holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setPosition(position);
                // Returning false leaves the long click unconsumed, so the view goes on to build
                // the context menu. The position is saved first so it is ready when a menu item is
                // picked.
                return false;
            }
        });


    }

    @Override
    public int getItemCount() {
        return electionRooms.size();
    }

    //ViewHolder class. Finds its view by id.
    public class LoginViewHolder extends RecyclerView.ViewHolder{

        TextView textView;

        public LoginViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.election_room_name);

        }
    }

}
