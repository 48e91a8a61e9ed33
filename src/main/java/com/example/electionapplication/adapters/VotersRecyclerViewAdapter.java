/*
 * Lists voters as rows showing each voter's number, and shows the voter's name in an info toast
 * when a row is tapped. The list arrives through setVoters, which sorts it with VotersComparator
 * by the given sorting type before showing it. sortVoters re-sorts the held list the same way, and
 * containsVotersNumber looks a number up in it.
 */
package com.example.electionapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.BaseApplication;
import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.Voters;
import com.example.electionapplication.utilities.VotersComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VotersRecyclerViewAdapter extends RecyclerView.Adapter<VotersRecyclerViewAdapter.VoterViewHolder> {

    List<Voters> voters = new ArrayList<>();

    LayoutInflater layoutInflater;
    Context context;

    public VotersRecyclerViewAdapter(Context context) {
        this.context = context;
        // The inflater is made once from the constructor's context and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public VoterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = layoutInflater.inflate(R.layout.voter_item, parent, false);

        return new VoterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VoterViewHolder holder, int position) {
        if (voters != null){
            Voters voter = voters.get(position);

            holder.textView.setText(String.valueOf(voter.number));

            if (voter.state == Voters.SENT_VOTED || voter.state == Voters.NOT_SENT_VOTED){
            }

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the name of the voter captured when this row was bound.
                    BaseApplication.makeToast(context, voter.name, BaseApplication.TOAST_INFO);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (voters != null){
            return voters.size();
        }else {
            return 0;
        }
    }


    public void setVoters(List<Voters> voters, String sortingType){

        // Collections.sort reorders the caller's own list in place, and that same list is then
        // kept, so later sorts here also reorder the caller's list.
        Collections.sort(voters, new VotersComparator(sortingType));

        this.voters = voters;

        notifyDataSetChanged();
    }

    public List<Voters> getVoters(){
        return voters;
    }

    public void sortVoters(String sortingType){
        Collections.sort(voters, new VotersComparator(sortingType));

        // The whole list is redrawn because sorting can move every row.
        notifyDataSetChanged();
    }

    public boolean containsVotersNumber(long number){
        // Linear scan; before setVoters there is no list and this throws.
        for (Voters v: voters) {
            // The scan stops at the first voter with this number; with n voters it takes up to n
            // comparisons.
            if (v.number == number){
                return true;
            }
        }
        return false;
    }



    public class VoterViewHolder extends RecyclerView.ViewHolder{

        TextView textView;

        public VoterViewHolder(@NonNull View itemView) {
            super(itemView);


            textView = itemView.findViewById(R.id.voter_text_view);




        }
    }

}
