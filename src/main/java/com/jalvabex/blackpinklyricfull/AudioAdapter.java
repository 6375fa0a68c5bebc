/*
 * Lists JcAudio titles in a RecyclerView, each row with a progress bar and a delete control. The
 * adapter keeps the caller's list by reference, so the owner's changes to it appear once a notify
 * call re-binds the rows. Played fractions arrive through updateProgress, are stored per audio in
 * progressMap and are drawn whenever a row binds. Taps on a row or on its delete control become
 * the row's current adapter position and go to the one OnItemClickListener, which must be set
 * before any row is tapped.
 */
package com.jalvabex.blackpinklyricfull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    private final List<JcAudio> jcAudioList;
    private final Map<JcAudio, Float> progressMap = new HashMap<>();
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        JcAudio audio = jcAudioList.get(position);
        holder.title.setText(audio.getTitle());
        Float progress = progressMap.get(audio);
        // The fraction, from 0 to 1, is scaled to the bar's max: with max 100, a fraction of 0.667
        // gives 67. An audio with no entry in progressMap shows 0.
        holder.progress.setProgress(progress == null ? 0 : Math.round(progress * holder.progress.getMax()));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    /** Shows the fraction of the audio that has been played on its row. */
    public void updateProgress(JcAudio audio, float progress) {
        progressMap.put(audio, progress);
        // Keeping the fraction in progressMap means a row that binds again later, after scrolling
        // or another notify, still shows it.
        notifyItemChanged(jcAudioList.indexOf(audio));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final View delete;
        final ProgressBar progress;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            delete = view.findViewById(R.id.delete);
            progress = view.findViewById(R.id.progress);
            view.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This is the position now, not the one at bind time, so a tap still maps to the right
            // item after rows above are removed. A row on its way out gives NO_POSITION, and such
            // taps are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The row and its delete control share this handler, and the tapped view tells them
            // apart.
            if (view == delete) {
                listener.onSongItemDeleteClicked(position);
            } else {
                listener.onItemClick(position);
            }
        }
    }
}
