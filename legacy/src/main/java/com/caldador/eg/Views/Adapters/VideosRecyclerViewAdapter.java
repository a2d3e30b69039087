/*
 * Lists YouTube videos for one company: each row initializes its thumbnail view, loads the
 * thumbnail for its id and then releases the loader. Tapping a row's play icon opens
 * YouTubeVideoActivity with that id and, when the logger service is available, logs a video click
 * with the company name and id given to the constructor.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caldador.eg.Core.Entity.EventLog;
import com.caldador.eg.Core.Entity.IconVisitEventLog;
import com.caldador.eg.Core.Exception.ServiceNotFound;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.ServiceManager;
import com.caldador.eg.Core.Utils.EventLoggerActionType;
import com.caldador.eg.Core.Utils.EventLoggerCategoryType;
import com.caldador.eg.Core.Utils.YellowEventCode;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.YouTubeVideoActivity;
import com.caldador.eg.YellowApplication;

/**
 * The company page's video strip: one YouTube thumbnail per video id. A tap plays the video.
 */
public class VideosRecyclerViewAdapter extends RecyclerView.Adapter<VideosRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The company name and id are used only for the click event log.
     */
    private String mCompanyName;
    private int mCompanyId;
    private String[] mVideos;
    /**
     * Null when the service lookup fails; clicks then open videos without logging.
     */
    private LoggerService mLoggerService;

    public VideosRecyclerViewAdapter(Context context, String companyName, int companyId, String[] youtubeVideos) {
        mContext = context;
        mCompanyName = companyName;
        mCompanyId = companyId;
        mVideos = youtubeVideos;
        try {
            mLoggerService = (LoggerService) YellowApplication.mServiceManager.get(ServiceManager.LOGGER_SERVICE);
        } catch (ServiceNotFound serviceNotFound) {
            serviceNotFound.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the asynchronous callback loads the id from this bind.
        final String videoId = mVideos[position];
        // The thumbnail view is initialized again on every bind, so a recycled row starts a fresh
        // loader for its new id.
        holder.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView view, String loadedVideoId) {
                        // Each loader handles one thumbnail and is released once it finishes,
                        // whether the thumbnail loads or fails.
                        youTubeThumbnailLoader.release();
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        youTubeThumbnailLoader.release();
                    }
                });
                // The listener is set before the video, so both outcomes reach it.
                youTubeThumbnailLoader.setVideo(videoId);
            }

            // An initialization failure is ignored, leaving that row without a thumbnail.
            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // mVideos must be non-null; an empty array shows no rows.
        return mVideos.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        YouTubeThumbnailView thumbnailView;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.videoThumbnail);
            // Only the play icon is clickable, not the whole row.
            itemView.findViewById(R.id.videoPlayImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent video = new Intent(mContext, YouTubeVideoActivity.class);
                    // The position is read at click time, so the id matches the row's current
                    // place; "videoId" is the key YouTubeVideoActivity reads.
                    video.putExtra("videoId", mVideos[getAdapterPosition()]);
                    mContext.startActivity(video);
                    // The event is logged after the video screen starts, and only if the logger
                    // was found in the constructor.
                    if (mLoggerService != null) {
                        mLoggerService.logEvent(new EventLog(EventLoggerCategoryType.VIDEO, EventLoggerActionType.CLICK, mCompanyName),
                                new IconVisitEventLog(YellowEventCode.CLICK_VIDEO_PRO, mCompanyId));
                    }
                }
            });
        }
    }
}
